/*
 * Provides the season store and the season alarm receiver's class, not an instance.
 */
package com.obverel.juice.app;

import com.obverel.juice.service.season.SeasonAlarmReceiver;
import com.obverel.juice.store.SeasonStore;

public interface SeasonApplicationComponent {

  SeasonStore getSeasonStore();

  Class<? extends SeasonAlarmReceiver> getSeasonAlarmReceiver();
}
