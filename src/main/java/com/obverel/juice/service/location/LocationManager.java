package com.obverel.juice.service.location;

import android.app.Activity;

import com.obverel.juice.app.Constants;
import com.obverel.juice.model.LocationRegion;

/**
 * Entry point for beacon and geofence region monitoring.
 */
public interface LocationManager {
    /**
     * Request code for the location settings resolution dialog.
     */
    int LOCATION_SETTINGS_REQUEST_CODE = 8102;

    /**
     * Requests BLUETOOTH_SCAN permission.
     */
    int BLUETOOTH_SCAN_REQUEST_CODE =
            Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    /**
     * Requests ACCESS_FINE_LOCATION permission.
     */
    int ACCESS_FINE_LOCATION_REQUEST_CODE =
            Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    /**
     * Requests ACCESS_BACKGROUND_LOCATION permission.
     */
    int BACKGROUND_LOCATION_REQUEST_CODE =
            Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    /**
     * Allows you to start monitoring entrance and exit of LocationRegion.
     *
     * @param regions Regions to be monitored.
     * @param activity Activity used to show the location settings and bluetooth enabling dialogs, or null.
     */
    void startMonitoring(LocationRegion[] regions, Activity activity);

    /**
     * Stops monitoring all regions and resets the stored region state.
     */
    void stopMonitoring();

    /**
     * @return regions that current device is inside.
     */
    LocationRegion[] getCurrentRegions();

    /**
     * Verifies if bluetooth is enabled or if network location is enabled (If error return false).
     *
     * @param type 1 is bluetooth and 2 is network.
     * @return A result if the requested provider is enabled or disabled.
     */
    boolean isLocationProviderEnabled(int type);

}
