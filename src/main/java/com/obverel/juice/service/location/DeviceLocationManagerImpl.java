package com.obverel.juice.service.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import com.obverel.juice.util.Permissions;

/**
 * Reads the last known location from the platform location providers; callers check
 * isLocationPermissionGranted before asking for it.
 */
public class DeviceLocationManagerImpl implements DeviceLocationManager {

    private final Context mContext;

    public DeviceLocationManagerImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isLocationPermissionGranted() {
        return Permissions.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Answers at once with the most recent of the locations that the enabled providers last had.
     */
    @Override
    public void findLastLocation(OnLastLocationListener listener) {
        android.location.LocationManager locationManager =
                (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        Location lastLocation = null;
        if (locationManager != null) {
            // getProviders(true) lists only enabled providers, so a disabled provider's old fix is
            // never considered.
            for (String provider : locationManager.getProviders(true)) {
                // The platform throws SecurityException here without the location permission,
                // which is why callers check it first.
                Location location = locationManager.getLastKnownLocation(provider);
                // On equal times the earlier provider's fix is kept, because only a strictly newer
                // time replaces it.
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
        }

        // Failure covers a missing location service, no enabled providers, and providers that have
        // no fix yet.
        if (lastLocation != null) {
            listener.onSuccess(lastLocation);
        } else {
            listener.onFailure();
        }
    }
}
