package com.obverel.juice.model.custom;

import android.content.Context;

/**
 * This represents the current (this) Device.
 */
public class Device {
    private static final String PREFS = "device.prefs";
    private static final String PREF_DEVICE_TOKEN = "deviceToken";

    /**
     * Save device token.
     *
     * @param context     the context
     * @param deviceToken the device token
     */
    public static void saveDeviceToken(Context context, String deviceToken) {
        // apply() writes asynchronously; the new token is readable at once from the same
        // preferences, but it is persisted later.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(PREF_DEVICE_TOKEN, deviceToken).apply();
    }

    /**
     * Gets device token.
     *
     * @param context the context
     * @return the device token
     */
    public static String getDeviceToken(Context context) {
        // Returns null until a token has been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_DEVICE_TOKEN, null);
    }
}
