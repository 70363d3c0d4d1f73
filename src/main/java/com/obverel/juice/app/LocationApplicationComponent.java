/*
 * Gives access to the location store and the region transition manager.
 */
package com.obverel.juice.app;

import com.obverel.juice.service.location.RegionTransitionManager;
import com.obverel.juice.store.LocationStore;

public interface LocationApplicationComponent {

  LocationStore getLocationStore();

  RegionTransitionManager getRegionTransitionManager();
}
