/*
 * Defines the factory contract that turns a title, a URL and a presenter model into the view model
 * the purchase web view renders.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.model.PurchaseWebViewModel;

public interface PurchaseWebViewModelFactory {

    /**
     * The title and URL arrive separately from the presenter model, so callers supply them
     * directly.
     */
    PurchaseWebViewModel create(String purchaseTitle,
                                String purchaseUrl,
                                PurchaseWebPresenterModel presenterModel);
}
