/*
 * Actions the purchase view and receipt ask of their presenter, on top of loading and refreshing
 * content.
 */
package com.obverel.showtime.module.purchase.presenter;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface PurchasePresenter extends ContentSupplier {

    /**
     * Computed once, when the interface is initialized, from createTag.
     */
    String TAG = createTag();

    static String createTag() {
        return "PurchasePresenter";
    }

    void showExternalUrl(String url);

    boolean showReceiptByUrl(String url);

    void showMapForPurchase(int poiId);

    void showProgressDialog();

    void dismissProgressDialog();

    void concludePurchase();

    void cancelPurchase();

    void showTicketDetails(final int itemId);
}
