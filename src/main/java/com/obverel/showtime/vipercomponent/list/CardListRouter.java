package com.obverel.showtime.vipercomponent.list;

import com.obverel.juice.util.Log;
import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.SocialUrlOpener;
import com.obverel.showtime.common.util.Constants;

public interface CardListRouter extends LoginProvider, SocialUrlOpener, PermissionProvider {

    /**
     * Set from a static interface method, so it is computed once when the interface is first
     * initialised.
     */
    String TAG = defaultTag();

    static String defaultTag() {
        return "CardListRouter";
    }

    /**
     * Each read of the shared generator gives a new value, so this request code does not clash
     * with codes taken elsewhere from the same generator. It is fixed once, when the interface is
     * initialised.
     */
    int ACCESS_FINE_LOCATION_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR
            .incrementAndGet();

    /**
     * Shows card detail.
     *
     * @param id the id of the selected card
     */
    void showCardDetail(String id);

    /**
     * Shows tour detail.
     *
     * @param id the id of the selected tour
     */
    void showTourDetail(String id);

    /**
     * Shows panel calendar detail.
     *
     * @param id the id of the panel
     */
    void showPanelCalendarDetail(String id);

    /**
     * Shows more menu detail.
     *
     * @param id the id of the selected more menu item
     */
    void showMoreMenuDetail(String id);

    /**
     * @param item Wishlist item
     *
     * Shows the wishlist alert account dialog.
     */
    void showWishlistAlertDialog(String item);

    /**
     * No-op implementation that only logs the calls.
     */
    CardListRouter DUMMY_ROUTER = new CardListRouter() {

        // Every method here only logs its name and ignores its arguments, so a screen can run
        // without a real router and nothing happens on navigation.
        @Override
        public void showCardDetail(String id) {
            Log.i(TAG, "called DUMMY showCardDetail method!");
        }

        @Override
        public void showTourDetail(String id) {
            Log.i(TAG, "called DUMMY showTourDetail method!");
        }

        @Override
        public void showPanelCalendarDetail(String id) {
            Log.i(TAG, "called DUMMY showPanelCalendarDetail method!");
        }

        @Override
        public void showMoreMenuDetail(String id) {
            Log.i(TAG, "called DUMMY showMoreMenuDetail method!");
        }

        @Override
        public void showWishlistAlertDialog(String item) {
            Log.i(TAG, "called DUMMY showWishlistAlertDialog method!");
        }

        @Override
        public void showLogin() {
            Log.i(TAG, "called DUMMY showLogin method!");
        }

        @Override
        public void showUserArea(boolean forceReload) {
            Log.i(TAG, "called DUMMY showUserArea method!");
        }

        @Override
        public void openUrl(String url) {
            Log.i(TAG, "called DUMMY openUrl method!");
        }

        @Override
        public void openEmail(String email) {
            Log.i(TAG, "called DUMMY openEmail method!");
        }

        @Override
        public void showCredits() {
            Log.i(TAG, "called DUMMY showCredits method!");
        }

        // No permission is ever requested here, so no permission result will follow from this
        // call.
        @Override
        public void askPermission(String permission, int requestCode) {
            Log.i(TAG, "called DUMMY askPermission method!");
        }
    };
}
