/*
 * Processes geofence broadcasts on a JobIntentService worker. It reads the GeofencingEvent from
 * the intent and fetches the RegionTransitionManager and LocationStore from the application
 * component. It then reports each triggering geofence as an enter or exit of the stored region
 * with that pk.
 */
package com.obverel.juice.service.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.LocationApplicationComponent;
import com.obverel.juice.store.LocationStore;

import java.util.List;

public class GeofenceTransitionService extends JobIntentService {
    private static final String TAG = "GeofenceTransitionService";

    /**
     * JobIntentService requires every enqueue for one service class to use the same job id.
     */
    private static final int JOB_ID = 537;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceTransitionService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An event with an error carries no usable transition, so it is logged and dropped.
        if (geofencingEvent.hasError()) {
            String errorMessage = "GeofencingEvent Error: " + geofencingEvent.getErrorCode();
            Log.e(TAG, errorMessage);
            return;
        }

        LocationApplicationComponent applicationComponent =
                (LocationApplicationComponent) ((JuiceApplication) getApplicationContext()).getComponent();
        RegionTransitionManager regionTransitionManager = applicationComponent.getRegionTransitionManager();
        LocationStore locationStore = applicationComponent.getLocationStore();

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // Only enter and exit are handled, matching the transition types GeofenceMonitor
        // registers; any other value does nothing.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

            Log.w(TAG, "GeofencingEvent: ENTERED");
            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            for (Geofence geofence : triggeringGeofences) {
                // Each request id is the region pk written by GeofenceMonitor, parsed back to an
                // int for loadByPk.
                regionTransitionManager.didEnterRegion(
                        locationStore.loadByPk(Integer.valueOf(geofence.getRequestId())));
            }
        }
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            Log.w(TAG, "GeofencingEvent: EXITED");
            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            for (Geofence geofence : triggeringGeofences) {
                regionTransitionManager.didExitRegion(
                        locationStore.loadByPk(Integer.valueOf(geofence.getRequestId())));
            }
        }
    }
}
