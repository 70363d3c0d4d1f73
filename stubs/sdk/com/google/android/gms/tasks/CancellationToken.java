/*
 * Stand-in for the Play services Tasks API (see Task): the type of the token that
 * FusedLocationProviderClient.getCurrentLocation takes; the code passes none.
 */
package com.google.android.gms.tasks;

public abstract class CancellationToken {
}
