/*
 * Stand-in for Play services location (see LocationServices): the settings check passes when
 * location is on in the platform's LocationManager; otherwise it fails with a resolvable
 * exception that opens the system's location settings.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context mContext;

    SettingsClient(Context context) {
        mContext = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // The request is ignored; only whether location is on decides, whatever priority the real
        // check would weigh.
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isLocationEnabled()) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ResolvableApiException(
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off"));
    }
}
