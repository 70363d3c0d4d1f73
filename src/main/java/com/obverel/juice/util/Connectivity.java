package com.obverel.juice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public final class Connectivity {

    /**
     * Returns whether the active network of the device is connected and available.
     *
     * @param context the context of the application
     * @return true if a network connection can be used, otherwise false
     */
    public static boolean isConnectivityAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and that counts as not available. A connected
        // network can still report itself unavailable.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected()
                && activeNetwork.isAvailable();
    }
}
