/*
 * Keeps per-region location bookkeeping and a few one-time UI flags in the private "region.prefs"
 * preferences file, and reads region records through LocationRegion's query methods. Each region's
 * state is stored under its bare name, and its check-in, entrance and notification times under
 * that name plus a suffix, so two regions with the same name share all of these entries. Times are
 * epoch milliseconds, with 0 meaning never set, and the "today" checks compare them with the
 * device clock through DateUtils.isToday.
 */
package com.obverel.juice.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.service.metadata.MetaData;

import java.util.Calendar;
import java.util.List;

public class LocationStoreImpl implements LocationStore {

	private static final String PREFS = "region.prefs";
	private static final String PREF_CHECK_IN_SUFFIX = "-checkin";
	private static final String PREF_ENTRANCE_SUFFIX = "-entrance";
	private static final String PREF_NOTIFICATION_SUFFIX = "-notification";
	private static final String PREF_LOCATION_PERMISSION_NEVER_GRANTED = "locationPermissionNeverGranted";
	private static final String PREF_LOCATION_ENABLING_DIALOG_SHOWN = "locationEnablingDialogShown";
	private static final String PREF_BLUETOOTH_ENABLING_DIALOG_SHOWN = "bluetoothEnablingDialogShown";
	private final Context mContext;
	private final MetaData mMetaData;

	public LocationStoreImpl(Context context, MetaData metaData) {
		mContext = context;
		mMetaData = metaData;
	}

	@Override
	public boolean wasBluetoothEnablingDialogShown() {
		// Like the location-dialog and permission flags below, this reads false until its mark
		// method stores true; no method here writes false back.
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(PREF_BLUETOOTH_ENABLING_DIALOG_SHOWN, false);
	}

	@Override
	public void markBluetoothEnablingDialogShown() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a following wasBluetoothEnablingDialogShown call already sees true.
		prefs.edit().putBoolean(PREF_BLUETOOTH_ENABLING_DIALOG_SHOWN, true)
				.apply();
	}

	@Override
	public boolean wasLocationEnablingDialogShown() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(PREF_LOCATION_ENABLING_DIALOG_SHOWN, false);
	}

	@Override
	public void markLocationEnablingDialogShown() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean(PREF_LOCATION_ENABLING_DIALOG_SHOWN, true)
				.apply();
	}

	@Override
	public List<LocationRegion> loadAll() {
		return LocationRegion.PIVOT.queryForAll();
	}

	@Override
	public List<LocationRegion> loadByType(int regionType) {
		// The probe region carries only the requested type, and queryByExample uses it as the
		// match example.
		LocationRegion example = new LocationRegion();
		example.setType(regionType);

		return example.queryByExample();
	}

	@Override
	public LocationRegion loadByPk(int regionPk) {
		return LocationRegion.PIVOT.queryForId(regionPk);
	}

	@Override
	public LocationRegion loadByUuid(String regionUuid) {
		LocationRegion region = new LocationRegion();
		region.setBeaconUuid(regionUuid);
		return region.queryFirstByExample();
	}

	@Override
	public void setCheckInDate(LocationRegion region, long date) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

		// commit() writes synchronously, so the date is on disk before this returns;
		// getCheckInDate reads it back under the same name-plus-suffix key.
		prefs.edit()
				.putLong(region.getName() + PREF_CHECK_IN_SUFFIX, date)
				.commit();
	}

	@Override
	public boolean hasCheckedInToday(LocationRegion region) {
		long checkInDate = getCheckInDate(region);
		// The > 0 guard turns the 0 default for a region never checked in into false before the
		// date test.
		return checkInDate > 0 && DateUtils.isToday(checkInDate);
	}

	@Override
	public boolean hasEnteredRegionToday(LocationRegion region) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		// Reads the entrance time stored by saveRegionEntrance; 0 means no entrance was recorded
		// and gives false.
		long checkInDate = prefs.getLong(region.getName() + PREF_ENTRANCE_SUFFIX, 0);
		return checkInDate > 0 && DateUtils.isToday(checkInDate);
	}

	@Override
	public void saveRegionEntrance(LocationRegion region) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

		// Stamps the current epoch milliseconds, so hasEnteredRegionToday stays true until local
		// midnight passes.
		prefs.edit()
				.putLong(region.getName() + PREF_ENTRANCE_SUFFIX, Calendar.getInstance().getTimeInMillis())
				.apply();
	}

	@Override
	public LocationRegion.State getRegionState(LocationRegion region) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// States are stored as enum ordinals, with a missing entry read as OUT; any stored value
		// other than IN's ordinal also maps to OUT instead of failing.
		int stateInt = prefs.getInt(region.getName(), LocationRegion.State.OUT.ordinal());
		return stateInt == LocationRegion.State.IN.ordinal() ? LocationRegion.State.IN : LocationRegion.State.OUT;
	}

	@Override
	public void setRegionState(LocationRegion region, LocationRegion.State state) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

		// Reordering State's constants would change what already saved ordinals mean.
		prefs.edit()
				.putInt(region.getName(), state.ordinal())
				.commit();
	}

	@Override
	public void resetState() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Only regions returned by loadAll are reset, and only their state entries: check-in,
		// entrance and notification times and the dialog flags stay, while getRegionState then
		// reports OUT for each region.
		List<LocationRegion> regions = loadAll();

		for (LocationRegion region : regions) {
			editor.remove(region.getName());
		}

		editor.commit();
	}

	@Override
	public boolean hasNotifiedInInterval(LocationRegion region, long interval) {
		long notificationDate = getNotificationDate(region);

		long now = Calendar.getInstance().getTimeInMillis();

		// True while the last notification time plus interval lies in the future. Example:
		// notified at 1,000,000 ms, interval 60,000, now 1,050,000 gives 1,060,000 > 1,050,000, so
		// true; with nothing stored the date is 0 and the test becomes interval > now.
		return notificationDate + interval > now;
	}

	@Override
	public boolean hasNotifiedToday(LocationRegion region) {
		long notificationDate = getNotificationDate(region);

		return notificationDate > 0 && DateUtils.isToday(notificationDate);
	}

	@Override
	public void setNotificationDate(LocationRegion region, long date) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

		prefs.edit()
				.putLong(region.getName() + PREF_NOTIFICATION_SUFFIX, date)
				.commit();
	}

	@Override
	public String getRegionMonitoringMode() {
		return mMetaData.getValue("com.obverel.juice.regionMonitoringMode", String.class);
	}

	@Override
	public boolean wasLocationPermissionNeverGranted() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(PREF_LOCATION_PERMISSION_NEVER_GRANTED, false);
	}

	@Override
	public void markLocationPermissionNeverGranted() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean(PREF_LOCATION_PERMISSION_NEVER_GRANTED, true).apply();
	}

	private long getCheckInDate(LocationRegion region) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return prefs.getLong(region.getName() + PREF_CHECK_IN_SUFFIX, 0);
	}

	private long getNotificationDate(LocationRegion region) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return prefs.getLong(region.getName() + PREF_NOTIFICATION_SUFFIX, 0);
	}
}
