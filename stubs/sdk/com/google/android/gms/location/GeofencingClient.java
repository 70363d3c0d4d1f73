/*
 * Stand-in for Play services geofencing (see LocationServices): it keeps the geofences registered
 * with each PendingIntent until they are removed, and watches the platform's GPS and network
 * locations for them. When a location falls inside or outside a geofence's radius, it sends the
 * PendingIntent with the transition that GeofencingEvent.fromIntent reads; a geofence that the
 * device is already in when it is added is entered at once if the request asks for it.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofencingClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static final Map<PendingIntent, Watcher> sRegistered = new HashMap<>();

    private final Context mContext;

    GeofencingClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (sRegistered) {
            Watcher watcher = sRegistered.get(pendingIntent);
            try {
                // A registration of another application (an earlier run in this process) is not
                // this one's.
                if (watcher == null || watcher.mContext != mContext) {
                    watcher = new Watcher(mContext, pendingIntent);
                    sRegistered.put(pendingIntent, watcher);
                }
                watcher.add(request);
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (sRegistered) {
            Watcher watcher = sRegistered.remove(pendingIntent);
            if (watcher != null) {
                watcher.mLocationManager.removeUpdates(watcher);
            }
        }
        return Tasks.forResult(null);
    }

    /** The geofences of one PendingIntent, and which of them the last location lies in. */
    private static class Watcher implements LocationListener {

        private final Context mContext;
        private final PendingIntent mPendingIntent;
        private final LocationManager mLocationManager;
        private final List<Geofence> mGeofences = new ArrayList<>();
        private final Set<String> mInside = new HashSet<>();

        Watcher(Context context, PendingIntent pendingIntent) {
            mContext = context;
            mPendingIntent = pendingIntent;
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : PROVIDERS) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
        }

        void add(GeofencingRequest request) {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            List<String> entered = new ArrayList<>();
            for (Geofence geofence : request.mGeofences) {
                // Expiration is never applied, and a repeated request id is added again rather
                // than replacing the old geofence as Play services does.
                mGeofences.add(geofence);
                if (last != null && contains(geofence, last) && mInside.add(geofence.getRequestId())
                        && (request.mInitialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                    entered.add(geofence.getRequestId());
                }
            }
            send(Geofence.GEOFENCE_TRANSITION_ENTER, entered);
        }

        @Override
        public void onLocationChanged(Location location) {
            List<String> entered = new ArrayList<>();
            List<String> exited = new ArrayList<>();
            for (Geofence geofence : mGeofences) {
                String requestId = geofence.getRequestId();
                boolean inside = contains(geofence, location);
                if (inside && mInside.add(requestId)
                        && (geofence.mTransitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    entered.add(requestId);
                } else if (!inside && mInside.remove(requestId)
                        && (geofence.mTransitionTypes & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
                    exited.add(requestId);
                }
            }
            send(Geofence.GEOFENCE_TRANSITION_ENTER, entered);
            send(Geofence.GEOFENCE_TRANSITION_EXIT, exited);
        }

        private static boolean contains(Geofence geofence, Location location) {
            float[] distance = new float[1];
            Location.distanceBetween(geofence.mLatitude, geofence.mLongitude,
                    location.getLatitude(), location.getLongitude(), distance);
            return distance[0] <= geofence.mRadius;
        }

        private void send(int transition, List<String> requestIds) {
            if (requestIds.isEmpty()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
            intent.putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, requestIds.toArray(new String[0]));
            try {
                mPendingIntent.send(mContext, 0, intent);
            } catch (PendingIntent.CanceledException e) {
                // A cancelled PendingIntent gets no more transitions, as with Play services.
            }
        }
    }
}
