/*
 * Defines the presenter contract for the purchase web screen: it supplies content and handles the
 * begin, complete and dismiss actions.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface PurchaseWebPresenter extends ContentSupplier {

    String TAG = "PurchaseWebPresenter";

    void beginPurchase();

    void completePurchase();

    void dismissPurchase();
}
