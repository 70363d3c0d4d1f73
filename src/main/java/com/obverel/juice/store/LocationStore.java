/*
 * Declares storage for location features: region lookups by pk, type or uuid; per-region state;
 * notification, check-in and entrance records with today or interval checks; the monitoring mode;
 * and one-time flags for the location and bluetooth dialogs and the permission prompt.
 */
package com.obverel.juice.store;

import com.obverel.juice.model.LocationRegion;

import java.util.List;

public interface LocationStore {

    /**
     * The three monitoring-mode strings. As interface fields they are implicitly public static
     * final.
     */
    String REGION_MONITORING_MODE_OFF = "off";
    String REGION_MONITORING_MODE_LOW = "lowResponsiveness";
    String REGION_MONITORING_MODE_HIGH = "highResponsiveness";

    List<LocationRegion> loadAll();

    LocationRegion loadByPk(int pk);

    List<LocationRegion> loadByType(int type);

    LocationRegion loadByUuid(String uuid);

    void setRegionState(LocationRegion region, LocationRegion.State state);

    LocationRegion.State getRegionState(LocationRegion region);

    /**
     * Notification and check-in times are recorded as long timestamps and queried through the
     * matching has methods.
     */
    void setNotificationDate(LocationRegion region, long timestamp);

    boolean hasNotifiedToday(LocationRegion region);

    boolean hasNotifiedInInterval(LocationRegion region, long interval);

    void setCheckInDate(LocationRegion region, long timestamp);

    boolean hasCheckedInToday(LocationRegion region);

    void saveRegionEntrance(LocationRegion region);

    boolean hasEnteredRegionToday(LocationRegion region);

    String getRegionMonitoringMode();

    boolean wasLocationEnablingDialogShown();

    void markLocationEnablingDialogShown();

    boolean wasBluetoothEnablingDialogShown();

    void markBluetoothEnablingDialogShown();

    void resetState();

    boolean wasLocationPermissionNeverGranted();

    void markLocationPermissionNeverGranted();

}
