/*
 * Relays the system location-providers-changed broadcast as an app-level foreground broadcast
 * carrying a location-provider command.
 */
package com.obverel.showtime.service.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Handles LocationProvider changes (GPS, network, everything)
 */
public class LocationProviderChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // There is no state check, so each delivery of this action sends exactly one broadcast.
        if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }

        sendForegroundBroadcast(context);
    }

    private void sendForegroundBroadcast(Context context) {
        Intent intent = new Intent("com.obverel.ntfi.FOREGROUND_ACTION");
        intent.putExtra("com.obverel.ntfi.FOREGROUND_COMMAND",
                "com.obverel.showtime.LOCATION_PROVIDER_STATE_CHANGE");
        context.sendBroadcast(intent);
    }
}
