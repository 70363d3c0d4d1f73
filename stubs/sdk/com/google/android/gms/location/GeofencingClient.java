/*
 * Stand-in for Play services geofencing (see LocationServices): it keeps the geofences registered
 * with each PendingIntent until they are removed. Nothing watches them here; a transition
 * reaches the app as the Intent that GeofencingEvent.fromIntent reads.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {

    private static final Map<PendingIntent, List<Geofence>> sRegistered = new HashMap<>();

    GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (sRegistered) {
            List<Geofence> geofences = sRegistered.get(pendingIntent);
            if (geofences == null) {
                geofences = new ArrayList<>();
                sRegistered.put(pendingIntent, geofences);
            }
            geofences.addAll(request.mGeofences);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (sRegistered) {
            sRegistered.remove(pendingIntent);
        }
        return Tasks.forResult(null);
    }
}
