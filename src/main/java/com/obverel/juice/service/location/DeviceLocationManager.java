package com.obverel.juice.service.location;

import android.location.Location;

/**
 * Gives access to the device's location permission state and to its last known location.
 */
public interface DeviceLocationManager {

    /**
     * Listener interface for location availability
     */
    interface OnLastLocationListener {
        void onSuccess(Location location);

        void onFailure();
    }

    /**
     * Verifies whether the location permission is granted.
     *
     * @return A result if the permission is granted or not.
     */
    boolean isLocationPermissionGranted();

    /**
     * Query for the last known location.
     *
     * @param listener The listener that will be used to notify the result,
     *                 onSuccess if last location is available
     *                 onFailure otherwise
     */
    void findLastLocation(OnLastLocationListener listener);
}
