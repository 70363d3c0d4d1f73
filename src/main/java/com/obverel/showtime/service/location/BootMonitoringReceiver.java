/*
 * Restarts region monitoring with the regions saved in LocationStore when a broadcast arrives. The
 * receiver's fields are injected from the application component at the start of each onReceive,
 * before they are used.
 */
package com.obverel.showtime.service.location;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.app.Application;

import java.util.List;

import javax.inject.Inject;

public class BootMonitoringReceiver extends BroadcastReceiver {

    @Inject
    LocationManager mLocationManager;

    @Inject
    LocationStore mLocationStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Application) context.getApplicationContext())
                .getComponent()
                .inject(this);

        boolean hasLocationPermissions = Permissions
                .isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);

        // Monitoring starts only on API 26 and above with fine location granted; otherwise nothing
        // happens. An empty store passes an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasLocationPermissions) {
            List<LocationRegion> regions = mLocationStore.loadAll();
            mLocationManager.startMonitoring(regions.toArray(new LocationRegion[0]), null);
        }
    }
}
