package com.obverel.showtime.common.misc;

/**
 * Asks for a runtime permission. The result goes to the PermissionResultCallback that the
 * activity finds for the request code.
 */
public interface PermissionProvider {
    /**
     * The request code must be unique, since it routes the result to its callback.
     */
    void askPermission(String permission, int requestCode);
}
