package com.obverel.juice.service.location;

import com.obverel.juice.model.LocationRegion;

/**
 * Handler for transitions (enter/exit) for regions the
 * user is monitoring.
 */
public interface RegionTransitionManager {

    /**
     * To be call by the Location Manager when a region is entered.
     * @param region The region entered.
     */
    void didEnterRegion(LocationRegion region);

    /**
     * To be call by the Location Manager when a region is exited.
     * @param region The region exited.
     */
    void didExitRegion(LocationRegion region);
}
