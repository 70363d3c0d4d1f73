/*
 * Coordinates region monitoring by splitting regions into beacon regions and geofence regions and
 * handing them to a BeaconMonitor and a GeofenceMonitor. When an Activity is supplied, the device
 * location settings are checked first, and monitoring starts only if they are satisfied; without
 * one it starts at once. The monitoring mode stored in LocationStore decides whether a foreground
 * service is used. getCurrentRegions reads region state kept in the same store.
 */
package com.obverel.juice.service.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerImpl implements LocationManager {
    private static final String TAG = "LocationManagerImpl";

    private final Context mContext;
    private final BeaconMonitor mBeaconMonitor;
    private final GeofenceMonitor mGeofenceMonitor;
    private final LocationStore mLocationStore;
    private final Notification mForegroundServiceNotification;

    public LocationManagerImpl(Context context, int foregroundServiceNotificationId,
                               Notification foregroundServiceNotification,
                               RegionTransitionManager regionTransitionManager,
                               LocationStore locationStore) {
        mContext = context;
        mForegroundServiceNotification = foregroundServiceNotification;
        // The notification and its id go to the beacon monitor once here, while the geofence
        // monitor receives the notification on each start.
        mBeaconMonitor = new BeaconMonitor(mContext, foregroundServiceNotificationId,
                mForegroundServiceNotification, regionTransitionManager, locationStore);
        mGeofenceMonitor = new GeofenceMonitor(mContext);
        mLocationStore = locationStore;
    }

    @Override
    public void startMonitoring(LocationRegion[] regions, Activity activity) {
        // A region whose type is neither 1 nor 2 ends up in neither list and is never monitored.
        List<LocationRegion> beaconRegions = getBeaconRegions(regions);
        List<LocationRegion> geofenceRegions = getGeofenceRegions(regions);

        // With an activity, monitoring starts only from the settings callback below; with null it
        // starts at once, and BeaconMonitor also skips its Bluetooth enable prompt.
        if (activity != null) {
            checkLocationSettings(beaconRegions, geofenceRegions, activity);
        } else {
            startMonitoring(beaconRegions, geofenceRegions, null);
        }
    }

    private List<LocationRegion> getBeaconRegions(LocationRegion[] regions) {
        List<LocationRegion> beaconRegions = new ArrayList<>();
        for (LocationRegion locationRegion : regions) {
            // type 1: beacon region
            if (1 == locationRegion.getType().intValue()) {
                beaconRegions.add(locationRegion);
            }
        }
        return beaconRegions;
    }

    private List<LocationRegion> getGeofenceRegions(LocationRegion[] regions) {
        List<LocationRegion> geofenceRegions = new ArrayList<>();
        for (LocationRegion locationRegion : regions) {
            // type 2: geofence region
            if (2 == locationRegion.getType().intValue()) {
                geofenceRegions.add(locationRegion);
            }
        }
        return geofenceRegions;
    }

    private void checkLocationSettings(List<LocationRegion> beaconRegions,
                                       List<LocationRegion> geofenceRegions,
                                       Activity activity) {
        LocationRequest locationRequest = LocationRequest.create();
        // The settings are checked against a balanced-power location request, which must be
        // satisfiable before monitoring starts.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        SettingsClient client = LocationServices.getSettingsClient(activity);

        client.checkLocationSettings(locationSettingsRequest).addOnCompleteListener(
                new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(Task<LocationSettingsResponse> task) {
                        try {
                            // getResult throws the ApiException when the settings are not
                            // satisfied, so reaching the next line means they are.
                            task.getResult(ApiException.class);
                            startMonitoring(beaconRegions, geofenceRegions, activity);
                        } catch (ApiException exception) {
                            // In both handled cases, and for any other status code, monitoring is
                            // not started from this callback; a later startMonitoring call is
                            // needed once the settings have changed.
                            switch (exception.getStatusCode()) {
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied. However, we have no way
                                    // to fix the settings do nothing.
                                    Log.d(TAG, "Location Settings cannot be satisfied");
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // The stored flag allows the resolution dialog only once;
                                    // after that, each check that still needs resolution only
                                    // logs.
                                    if (!mLocationStore.wasLocationEnablingDialogShown()) {
                                        // Location settings are not satisfied, but this can
                                        // be fixed by showing the user a dialog.
                                        try {
                                            // Cast to a resolvable exception.
                                            ResolvableApiException resolvable =
                                                    (ResolvableApiException) exception;
                                            // Show the dialog by calling startResolutionForResult(),
                                            // and check the result in onActivityResult().
                                            resolvable.startResolutionForResult(activity,
                                                    LOCATION_SETTINGS_REQUEST_CODE);
                                            // The flag is set only after the dialog was launched,
                                            // so a SendIntentException leaves it unset and the
                                            // dialog can be tried again on a later call.
                                            mLocationStore.markLocationEnablingDialogShown();
                                        } catch (IntentSender.SendIntentException e) {
                                            // Ignore the error.
                                            Log.i(TAG, e,
                                                    "Ignored IntentSender.SendIntentException");
                                        }
                                    } else {
                                        Log.i(TAG,
                                                "Location Settings Resolution still required!");
                                    }
                            }
                        }
                    }
                });
    }

    private void startMonitoring(List<LocationRegion> beaconRegions,
                                 List<LocationRegion> geofenceRegions,
                                 Activity activity) {
        // Only the two mode strings below start anything; any other value, including null, leaves
        // both monitors untouched.
        String regionMonitoringMode = mLocationStore.getRegionMonitoringMode();
        boolean startForeground;
        if("highResponsiveness".equals(regionMonitoringMode)) {
            startForeground = true;
            if (!beaconRegions.isEmpty()) {
                mBeaconMonitor.startMonitoring(beaconRegions, activity, startForeground);
            }
            if (!geofenceRegions.isEmpty()) {
                // Only one foreground path is requested: with beacon regions the beacon monitor is
                // asked to run in the foreground, otherwise the geofence monitor starts its own
                // service. E.g. 2 beacon and 3 geofence regions pass false to the geofence
                // monitor; 0 and 3 pass true.
                mGeofenceMonitor.startMonitoring(geofenceRegions, beaconRegions.size() == 0,
                        mForegroundServiceNotification);
            }
        } else if("lowResponsiveness".equals(regionMonitoringMode)) {
            startForeground = false;
            if (!beaconRegions.isEmpty()) {
                mBeaconMonitor.startMonitoring(beaconRegions, activity, startForeground);
            }
            if (!geofenceRegions.isEmpty()) {
                // In low responsiveness no foreground scanning or service is used, so no
                // notification is passed.
                mGeofenceMonitor.startMonitoring(geofenceRegions, startForeground, null);
            }
        }
    }

    @Override
    public void stopMonitoring() {
        mBeaconMonitor.stopMonitoring();
        mGeofenceMonitor.stopMonitoring();
        mLocationStore.resetState();
    }

    @Override
    public LocationRegion[] getCurrentRegions() {
        List<LocationRegion> currentRegions = new ArrayList<>();
        // A region counts as current only when its stored state is IN; every stored region is
        // checked.
        for (LocationRegion region : mLocationStore.loadAll()) {
            if (mLocationStore.getRegionState(region) == LocationRegion.State.IN) {
                currentRegions.add(region);
            }
        }
        return currentRegions.toArray(new LocationRegion[currentRegions.size()]);
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean isLocationProviderEnabled(int type) {

        // type 1: bluetooth
        if (type == 1) {
            // A missing Bluetooth manager or adapter surfaces as a NullPointerException and, like
            // a missing permission, yields false.
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            try {
                return bluetoothManager.getAdapter().isEnabled();
            } catch (SecurityException | NullPointerException e) {
                Log.e(TAG, "Could not find bluetooth permission");
                return false;
            }
        }

        // type 2: network location provider
        if(type == 2) {
            android.location.LocationManager locationManager =
                    (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // A missing location service returns false; type 2 checks only the network provider,
            // not GPS.
            if(locationManager == null) {
                return false;
            }
            return (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
        }
        // Any type other than 1 or 2 is reported as disabled.
        return false;
    }
}
