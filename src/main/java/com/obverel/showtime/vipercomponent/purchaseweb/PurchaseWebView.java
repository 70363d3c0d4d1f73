/*
 * Defines the view contract for the purchase web screen: it renders one PurchaseWebViewModel at a
 * time.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.model.PurchaseWebViewModel;

public interface PurchaseWebView {

    static String createTag() {
        return "PurchaseWebView";
    }

    /**
     * Gets its value from the static createTag method, so TAG is "PurchaseWebView".
     */
    String TAG = createTag();

    void renderViewModel(PurchaseWebViewModel viewModel);
}
