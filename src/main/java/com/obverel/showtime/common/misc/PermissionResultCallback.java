package com.obverel.showtime.common.misc;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionResultCallback {
    /**
     * Each outcome carries the request code, so one callback can serve several requests.
     */
    void onPermissionGranted(int requestCode);

    void onPermissionNotGranted(int requestCode);

    /**
     * The user refused and asked not to be asked again.
     */
    void onPermissionNeverGranted(int requestCode);
}
