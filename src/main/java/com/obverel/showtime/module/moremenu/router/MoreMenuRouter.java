/*
 * Declares the navigation actions the more menu can trigger, adding menu-item, URL and credits
 * actions to the login and social-link actions of its parent interfaces. DUMMY_ROUTER is an
 * implementation whose every overridden method only logs an info line under TAG and does nothing
 * else.
 */
package com.obverel.showtime.module.moremenu.router;

import com.obverel.juice.util.Log;
import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.SocialUrlOpener;

public interface MoreMenuRouter extends LoginProvider, SocialUrlOpener {

    String TAG = MoreMenuRouter.class.getSimpleName();

    /**
     * Each call is swallowed after logging, so code holding this router can invoke any action
     * without a null check and nothing happens on screen.
     */
    MoreMenuRouter DUMMY_ROUTER = new MoreMenuRouter() {

        @Override
        public void showMenuItem(int itemId, int itemType) {
            Log.i(TAG, "called DUMMY showMenuItem method!");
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

        @Override
        public void showLogin() {
            Log.i(TAG, "called DUMMY showLogin method!");
        }

        @Override
        public void showUserArea(boolean b) {
            Log.i(TAG, "called DUMMY showUserArea method!");
        }

    };

    /**
     * The parameter order is item id, then type; callers must pass them in that order.
     */
    void showMenuItem(int itemId, int itemType);

    void openUrl(String socialKeyUrl);

    void showCredits();

}
