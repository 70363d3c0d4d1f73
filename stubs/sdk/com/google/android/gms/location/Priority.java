/*
 * Stand-in for Play services location (see LocationServices): location request priorities.
 */
package com.google.android.gms.location;

public final class Priority {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
