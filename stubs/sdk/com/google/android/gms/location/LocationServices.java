/*
 * Stand-in for Play services location: fused location, geofencing and the settings check are
 * device services of Google Play services, which is not on this device. The stand-in clients
 * answer from the platform's LocationManager and keep what is registered with them.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
