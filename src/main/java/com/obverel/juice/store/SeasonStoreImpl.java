/*
 * Persists season data in two private preference files: "season.prefs" holds the season item's
 * primary key and the bookings as a JSON array, while "season.alarms.prefs" holds one int
 * timestamp per alarm, keyed by the alarm serialized to JSON with Jackson. The constructor loads
 * every alarm into seasonAlarmMap, which then answers the list and contains queries.
 * saveSeasonAlarm and deleteSeasonAlarm update the file and the map together, whereas
 * getSeasonAlarmTimestamp reads the file directly.
 */
package com.obverel.juice.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of {@link SeasonStore} based on Shared Preferences.
 */

public class SeasonStoreImpl implements SeasonStore {

	private static final String TAG = "SeasonStoreImpl";
	private static final String PREFS_SEASON = "season.prefs";
	private static final String PREFS_SEASON_ALARMS = "season.alarms.prefs";
	private static final String PREF_SEASON_BOOKINGS = "seasonBookings";
	private static final String PREF_SEASON_ITEM_PK = "seasonItemPk";
	private Context mContext;
	/**
	 * In-memory mirror of the alarms file; keys that fail to parse at startup are missing here but
	 * stay in the file.
	 */
	private Map<SeasonAlarm, Integer> seasonAlarmMap;
	private ContentStore mContentStore;
	private ObjectMapper mMapper;

	public SeasonStoreImpl(Context context, ContentStore contentStore) {

		mContext = context;
		mContentStore = contentStore;
		mMapper = new ObjectMapper();

		initSeasonAlarmMap();
	}

	private void initSeasonAlarmMap() {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SEASON_ALARMS, Context.MODE_PRIVATE);

		seasonAlarmMap = new HashMap<>();

		for (String keyString : prefs.getAll().keySet()) {
			try {
				// Reverses the JSON key written by saveSeasonAlarm; the int read beside it is that
				// alarm's stored timestamp.
				SeasonAlarm key = mMapper.readValue(keyString, SeasonAlarm.class);

				seasonAlarmMap.put(key, prefs.getInt(keyString, 0));
			} catch (IOException e) {
				Log.w(TAG, "Unable to read seasonAlarm value", e);
			}
		}
	}

	@Override
	public Item loadSeasonItem() {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SEASON, Context.MODE_PRIVATE);

		// 0 is read both when nothing was saved and after saveSeasonItem(null), and it is still
		// passed to loadItemByPk; a StoreLoadingException there yields null.
		int seasonItemPk = prefs.getInt(PREF_SEASON_ITEM_PK, 0);

		try {
			return mContentStore.loadItemByPk(seasonItemPk, LoadItemDescriptor.ALL_FIELDS);
		} catch (StoreLoadingException e) {
			Log.w(TAG, "Unable to fetch season item", e);
		}

		return null;
	}

	@Override
	public List<Booking> loadSeasonBookings() {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SEASON, Context.MODE_PRIVATE);

		Booking[] bookingsArray;

		try {
			// Parse failures are logged and give an empty list; a successful parse is copied into
			// an ArrayList because Arrays.asList has a fixed size.
			bookingsArray = mMapper.readValue(prefs.getString(PREF_SEASON_BOOKINGS, ""), Booking[].class);
		} catch (IOException e) {
			Log.w(TAG, "Unable to read bookings value", e);

			return new ArrayList<>();
		}

		return new ArrayList<>(Arrays.asList(bookingsArray));
	}

	@Override
	public List<SeasonAlarm> loadSeasonAlarms() {
		return new ArrayList<>(seasonAlarmMap.keySet());
	}

	@Override
	public boolean contains(SeasonAlarm alarm) {
		return seasonAlarmMap.containsKey(alarm);
	}

	@Override
	public void saveSeasonItem(Item seasonItem) {

		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_SEASON, Context.MODE_PRIVATE).edit();

		editor.putInt(PREF_SEASON_ITEM_PK, seasonItem != null ? seasonItem.getPk() : 0).apply();
	}

	@Override
	public void saveSeasonBookings(List<Booking> seasonBookings) {

		// A null list leaves the saved bookings untouched, while an empty list overwrites them
		// with an empty array.
		if (seasonBookings != null) {

			try {

				SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_SEASON, Context.MODE_PRIVATE).edit();
				// Written as an array so it matches the Booking[] type that loadSeasonBookings
				// reads back.
				editor.putString(PREF_SEASON_BOOKINGS, mMapper.writeValueAsString(seasonBookings.toArray(new Booking[seasonBookings.size()])));

				editor.apply();
			} catch (JsonProcessingException e) {
				Log.w(TAG, "Unable to write bookings value", e);
			}
		}
	}

	@Override
	public int getSeasonAlarmTimestamp(SeasonAlarm alarm) {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SEASON_ALARMS, Context.MODE_PRIVATE);

		try {
			return prefs.getInt(mMapper.writeValueAsString(alarm), 0);
		} catch (JsonProcessingException e) {
			Log.w(TAG, "Unable to load seasonAlarm value", e);
		}

		return 0;
	}

	@Override
	public int saveSeasonAlarm(SeasonAlarm alarm) {

		try {

			SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_SEASON_ALARMS, Context.MODE_PRIVATE).edit();
			int timestamp =  (int) Calendar.getInstance().getTime().getTime();
			// The same value goes to the file and the map and is returned; if serialization fails
			// nothing changes and 0 is returned.
			editor.putInt(mMapper.writeValueAsString(alarm), timestamp).apply();

			seasonAlarmMap.put(alarm, timestamp);

			return timestamp;
		} catch (JsonProcessingException e) {
			Log.w(TAG, "Unable to save seasonAlarm value", e);
		}

		return 0;
	}

	@Override
	public int deleteSeasonAlarm(SeasonAlarm alarmKey) {

		try {
			// The key is the alarm's JSON form, so this only matches an alarm that serializes as
			// it did when saved; the returned timestamp comes from the map, not the file.
			mContext.getSharedPreferences(PREFS_SEASON_ALARMS, Context.MODE_PRIVATE).edit().remove(
					mMapper.writeValueAsString(alarmKey)).apply();

			// Returns 0 when the alarm is not in the map.
			Integer removed = seasonAlarmMap.remove(alarmKey);
			return removed != null ? removed : 0;
		} catch (JsonProcessingException e) {
			Log.w(TAG, "Unable to delete seasonAlarm value", e);
		}

		return 0;
	}

	@Override
	public void clear() {

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SEASON, Context.MODE_PRIVATE);

		// Clears only season.prefs, dropping the item key and bookings; alarms in
		// season.alarms.prefs and seasonAlarmMap are kept.
		prefs.edit().clear().apply();
	}
}
