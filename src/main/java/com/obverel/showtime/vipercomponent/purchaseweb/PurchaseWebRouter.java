/*
 * Defines routing for the purchase web screen, which here consists only of dismissing the page.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.juice.util.Log;

public interface PurchaseWebRouter {

    String TAG = "PurchaseWebRouter";

    /**
     * A shared router that only logs, for use where no real router is attached.
     */
    PurchaseWebRouter DUMMY_ROUTER = new PurchaseWebRouter() {

        @Override
        public void dismissPurchasePage() {
            Log.i(TAG, "Called DUMMY dismissPurchase method!");
        }
    };

    void dismissPurchasePage();
}
