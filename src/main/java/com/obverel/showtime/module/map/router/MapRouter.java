/*
 * Navigation contract the map presenter calls into, implemented by the host activity, plus a
 * fallback that does nothing useful for when no activity is attached.
 */
package com.obverel.showtime.module.map.router;

import com.obverel.juice.util.Log;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.SimpleDialogProvider;
import com.obverel.showtime.common.util.Constants;

public interface MapRouter extends PermissionProvider, SimpleDialogProvider {

    String TAG = MapRouter.class.getSimpleName();

    /**
     * Taken once, when the interface is initialised, from a shared counter, so it differs from
     * other request codes taken from the same generator.
     */
    int ACCESS_FINE_LOCATION_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();


    /**
     * Placeholder whose methods only log; the presenter installs it on detach so its calls need no
     * null checks.
     */
    MapRouter DUMMY_ROUTER = new MapRouter() {
        @Override
        public void showDirections(double latitude, double longitude, String flag) {
            Log.i(TAG, "called DUMMY showDirections method!");
        }

        @Override
        public void removeMapForPurchase() {
            Log.i(TAG, "called DUMMY removeMapForPurchase method!");
        }

        @Override
        public void askPermission(String permission, int requestCode) {
            Log.i(TAG, "called DUMMY askPermission method!");
        }

        @Override
        public void showAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }
    };

    void showDirections(double latitude, double longitude, String flag);

    void removeMapForPurchase();

    @Override
    void askPermission(String permission, int requestCode);
}
