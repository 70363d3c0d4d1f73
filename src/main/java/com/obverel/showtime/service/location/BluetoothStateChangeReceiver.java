/*
 * Turns the system Bluetooth state-change broadcast into an app-level foreground broadcast
 * carrying a Bluetooth command for whatever listens for that action.
 */
package com.obverel.showtime.service.location;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles Bluetooth state changes.
 * Sends a foreground broadcast when Bluetooth is turned on or off.
 */
public class BluetoothStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }

        // Reads the adapter's current state rather than the intent extra; the TURNING_ON and
        // TURNING_OFF states send nothing, and neither does a device without an adapter.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            int state = BluetoothAdapter.getDefaultAdapter().getState();
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                sendForegroundBroadcast(context);
            }
        }
    }

    private void sendForegroundBroadcast(Context context) {
        Intent intent = new Intent("com.obverel.ntfi.FOREGROUND_ACTION");
        intent.putExtra("com.obverel.ntfi.FOREGROUND_COMMAND", "com.obverel.showtime.BLUETOOTH_STATE_CHANGE");
        context.sendBroadcast(intent);
    }
}
