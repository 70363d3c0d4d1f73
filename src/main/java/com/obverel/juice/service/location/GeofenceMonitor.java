/*
 * Registers circular Play Services geofences for regions that carry a latitude, longitude and
 * radius, and can start LocalNotificationService in the foreground. startMonitoring checks the
 * background location permission, removes earlier geofences and asks for a high-accuracy current
 * location. Once that task completes, it builds the geofences and adds them. Transitions are
 * delivered through one cached broadcast PendingIntent to GeofenceTransitionReceiver. The same
 * intent is passed to removeGeofences, which lets stopMonitoring remove everything added before.
 * geofencesToMonitor collects the built geofences between a start and the next stop.
 */
package com.obverel.juice.service.location;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Permissions;

import java.util.ArrayList;
import java.util.List;

class GeofenceMonitor {
    private static final String TAG = "GeofenceMonitor";

    /**
     * Created lazily and reused, because removal works by matching the PendingIntent given when
     * the geofences were added.
     */
    private PendingIntent mGeofencePendingIntent;
    private final Context mContext;
    private final GeofencingClient mGeofencingClient;
    private final FusedLocationProviderClient mLocationClient;
    private final List<Geofence> geofencesToMonitor;

    GeofenceMonitor(Context context) {
        mContext = context;
        mGeofencingClient = LocationServices.getGeofencingClient(context);
        mLocationClient = LocationServices.getFusedLocationProviderClient(context);
        geofencesToMonitor = new ArrayList<>();
    }

    void startMonitoring(List<LocationRegion> regions, boolean startForeground,
                         Notification foregroundServiceNotification) {
        // Without background location permission, neither geofences nor the foreground service are
        // started.
        if(!checkBackgroundLocationPermission()) {
            return;
        }
        stopMonitoring();
        // A high-accuracy fix is requested first, and registration continues whatever the outcome.
        // The result is read only when the task succeeded; otherwise its exception is logged.
        mLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).
                addOnCompleteListener(task -> {
                    Log.d(TAG, "High Accuracy Location = "
                            + (task.isSuccessful() ? task.getResult() : task.getException()));
                    startGeofenceMonitoring(regions, startForeground,
                            foregroundServiceNotification);
                });
    }

    private void startGeofenceMonitoring(List<LocationRegion> regions, boolean startForeground,
                                         Notification foregroundServiceNotification) {
        for (LocationRegion region : regions) {
            Double geofenceLatitude = region.getGeofenceLatitude();
            Double geofenceLongitude = region.getGeofenceLongitude();
            Double geofenceRadius = region.getGeofenceRadius();
            // A region missing any of the three values is logged and skipped, e.g. one with a
            // radius but no longitude.
            if (geofenceLatitude != null && geofenceLongitude != null && geofenceRadius != null) {
                // The request id is the region pk as a string, which GeofenceTransitionService
                // parses back with Integer.valueOf for loadByPk; the radius is narrowed to the
                // float meters setCircularRegion takes.
                Geofence geofence = new Geofence.Builder()
                        .setRequestId(region.getPk().toString())
                        .setCircularRegion(
                                region.getGeofenceLatitude(),
                                region.getGeofenceLongitude(),
                                region.getGeofenceRadius().floatValue()
                        )
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                                | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();
                geofencesToMonitor.add(geofence);
            } else {
                Log.w(TAG, "Invalid geofence parameters for region with pk " + region.getPk());
            }
        }
        // With no valid geofence no request is sent, but the foreground service below may still
        // start.
        if (!geofencesToMonitor.isEmpty()) {
            // INITIAL_TRIGGER_ENTER makes Play Services report an enter right away for a geofence
            // the device is already inside.
            GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofencesToMonitor)
                    .build();
            mGeofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent())
                    .addOnSuccessListener(result ->
                            Log.d(TAG, "Started " + regions.size() + " geofence(s) monitoring"))
                    .addOnFailureListener(e -> {
                        Log.e(TAG, e, e.getMessage());
                    });
        }
        if (startForeground) {
            startForegroundService(foregroundServiceNotification);
        }
    }

    private void startForegroundService(Notification foregroundServiceNotification) {
        // The notification travels as the notification extra for LocalNotificationService, and
        // ContextCompat uses the foreground start call on API 26 and later.
        Intent serviceIntent = new Intent(mContext, LocalNotificationService.class);
        serviceIntent.putExtra("notification", foregroundServiceNotification);
        ContextCompat.startForegroundService(mContext, serviceIntent);
    }

    void stopMonitoring() {
        if(!checkBackgroundLocationPermission()) {
            return;
        }
        // Both the removal and the list reset are skipped when the permission is missing.
        mGeofencingClient.removeGeofences(getGeofencePendingIntent());
        geofencesToMonitor.clear();
    }

    private PendingIntent getGeofencePendingIntent() {
        if(mGeofencePendingIntent != null){
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(mContext, GeofenceTransitionReceiver.class);
        // FLAG_MUTABLE lets Play Services add the transition data to the intent it fires;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        mGeofencePendingIntent = PendingIntent.getBroadcast(mContext, 0,
                                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return mGeofencePendingIntent;
    }

    private boolean checkBackgroundLocationPermission() {
        return Permissions.isPermissionGranted(mContext,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

    }
}
