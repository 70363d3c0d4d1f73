/*
 * Stand-in for Play services' fused location provider (see LocationServices): the current
 * location is the newest last known location of the platform's GPS and network providers, or
 * null when they have none.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Ignores priority and token; gives a cached fix, not a fresh one.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location current = null;
        try {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (current == null || location.getTime() > current.getTime())) {
                    current = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(current);
    }
}
