/*
 * Stand-in for Play services location (see SettingsClient): the answer of a passed settings
 * check.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
