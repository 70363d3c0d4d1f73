/*
 * Watches Bluetooth LE beacon regions through the AltBeacon BeaconManager and forwards enter and
 * exit events to a RegionTransitionManager. The constructor registers a beacon layout and this
 * object as the monitor notifier. startMonitoring replaces the monitored regions with one library
 * Region per LocationRegion, using the beacon UUID string as the region's unique id. The callbacks
 * pass that id to LocationStore.loadByUuid to recover the stored region. regionsToMonitor records
 * what was started, so stopMonitoring can stop exactly those regions.
 */
package com.obverel.juice.service.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

class BeaconMonitor implements MonitorNotifier {
    private static final String TAG = "BeaconMonitor";

    private static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    private final RegionTransitionManager mRegionTransitionManager;
    private final LocationStore mLocationStore;
    private final Context mContext;
    private final List<Region> regionsToMonitor;
    private final int mForegroundServiceNotificationId;
    private final Notification mForegroundServiceNotification;
    private final BeaconManager beaconManager;

    BeaconMonitor(Context context, int foregroundServiceNotificationId,
                  Notification foregroundServiceNotification,
                  RegionTransitionManager regionTransitionManager, LocationStore locationStore) {
        mContext = context;
        mRegionTransitionManager = regionTransitionManager;
        mLocationStore = locationStore;
        regionsToMonitor = new ArrayList<>();
        mForegroundServiceNotificationId = foregroundServiceNotificationId;
        mForegroundServiceNotification = foregroundServiceNotification;

        beaconManager = BeaconManager.getInstanceForApplication(context);
        // Adding the parser to the shared BeaconManager lets advertisements in BEACON_LAYOUT be
        // recognized.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout(BEACON_LAYOUT));
        beaconManager.addMonitorNotifier(this);
        // This setting is static and applies to every region: an exit is reported only after no
        // matching beacon has been seen for the whole period.
        BeaconManager.setRegionExitPeriod(10 * 60 * 1000L); // 10 min
    }

    void startMonitoring(List<LocationRegion> regions, Activity activity, boolean startForeground) {
        // Devices without the Bluetooth LE feature get no monitoring and no foreground scanning at
        // all.
        if(!isBluetoothLeSupported()) {
            return;
        }

        if (startForeground) {
            startForegroundService();
        }

        if (activity != null) {
            ensureBluetoothIsEnabled(activity);
        }
        // Stopping first makes each call replace the monitored set instead of adding to it.
        stopMonitoring();
        for (LocationRegion region : regions) {
            String beaconUuid = region.getBeaconUuid();
            try {
                Identifier uniqueId = Identifier.parse(beaconUuid);
                // The raw UUID string becomes the region's unique id, which the callbacks below
                // pass to loadByUuid.
                Region region1 = new Region(beaconUuid, uniqueId, null, null);
                regionsToMonitor.add(region1);
                beaconManager.startMonitoring(region1);
            } catch (NullPointerException | IllegalArgumentException exception) {
                Log.w(TAG, exception, "Invalid UUID for region: " + beaconUuid);
            }
        }
    }

    private void startForegroundService() {
        // The scheduled-scan check makes this switch happen once: after scan jobs are disabled
        // below, later calls fall through. Below API 26 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && beaconManager.getScheduledScanJobsEnabled()) {
            beaconManager.enableForegroundServiceScanning(mForegroundServiceNotification, mForegroundServiceNotificationId);
            beaconManager.setEnableScheduledScanJobs(false);
            // No pause between background scans and a 1100 ms scan period keep scanning continuous
            // while the app is in the background.
            beaconManager.setBackgroundBetweenScanPeriod(0);
            beaconManager.setBackgroundScanPeriod(1100);
        }
    }
    private boolean isBluetoothLeSupported() {
        return mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @SuppressLint("MissingPermission")
    private void ensureBluetoothIsEnabled(Activity activity) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = null;
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            // A missing adapter counts as disabled, and the stored flag limits the system enable
            // request to once, so a user who dismissed it is not asked again.
            if ((bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) &&
                    !mLocationStore.wasBluetoothEnablingDialogShown()) {
                activity.
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                mLocationStore.markBluetoothEnablingDialogShown();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Could not find bluetooth permission");
        }
    }

    void stopMonitoring() {
        for (Region region : regionsToMonitor) {
            beaconManager.stopMonitoring(region);
        }
        regionsToMonitor.clear();
    }

    @Override
    public void didEnterRegion(Region region) {
        String region_uuid = region.getUniqueId();
        LocationRegion locationRegion = mLocationStore.loadByUuid(region_uuid);
        // A unique id with no stored region is only logged, and no transition is forwarded.
        if (locationRegion != null) {
            mRegionTransitionManager.didEnterRegion(locationRegion);
        }else{
            Log.w(TAG, "No stored region matches UUID: " + region_uuid);
        }
    }

    @Override
    public void didExitRegion(Region region) {
        LocationRegion locationRegion = mLocationStore.loadByUuid(region.getUniqueId());
        mRegionTransitionManager.didExitRegion(locationRegion);
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        // Any state other than 1 is handled as an exit, so the state report after monitoring
        // starts also produces a transition.
        LocationRegion locationRegion = mLocationStore.loadByUuid(region.getUniqueId());

        // state == 1 : inside, state == 0 : outside
        if (state == 1) {
            mRegionTransitionManager.didEnterRegion(locationRegion);
        } else {
            mRegionTransitionManager.didExitRegion(locationRegion);
        }
    }
}
