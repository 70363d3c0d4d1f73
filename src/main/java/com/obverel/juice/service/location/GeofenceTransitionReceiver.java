/*
 * Hands each received geofence broadcast straight to GeofenceTransitionService's work queue,
 * keeping onReceive short.
 */
package com.obverel.juice.service.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GeofenceTransitionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofenceTransitionService.enqueueWork(context, intent);
    }
}
