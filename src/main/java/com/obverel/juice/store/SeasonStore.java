/*
 * Declares the season data operations: one season item, a bookings list and timestamped alarms
 * that can be listed, checked, saved and deleted, plus a clear operation.
 */
package com.obverel.juice.store;

import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;

import java.util.List;

/**
 * Interface for responsible for getting and saving season related offline data
 */
public interface SeasonStore {

	Item loadSeasonItem();

	List<Booking> loadSeasonBookings();

	List<SeasonAlarm> loadSeasonAlarms();

	boolean contains(SeasonAlarm alarm);

	void saveSeasonItem(Item seasonItem);

	void saveSeasonBookings(List<Booking> seasonBookings);

	int getSeasonAlarmTimestamp(SeasonAlarm alarm);

	int saveSeasonAlarm(SeasonAlarm alarm);

	int deleteSeasonAlarm(SeasonAlarm alarmKey);

	void clear();

}
