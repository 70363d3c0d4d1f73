package com.obverel.juice.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Provides utility methods for determining if the application has been granted
 * permissions.
 */
public final class Permissions {

    /**
     * Returns whether the permission with the given name has been granted to
     * the application running in the current process.
     *
     * <p>From Android M, App can request permissions at runtime to users.
     * This method helps to quickly find out if a permission has been granted.</p>
     *
     * @param context the context of the application
     * @param permission the name of the permission
     * @return true if the permission has been granted, otherwise false if it
     *         has not been granted or `context` is null
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // A null context returns false before checkSelfPermission is called.
        return (context != null)
                && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
