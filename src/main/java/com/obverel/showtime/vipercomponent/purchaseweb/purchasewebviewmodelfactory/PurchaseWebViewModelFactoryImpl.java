/*
 * Builds a fresh PurchaseWebViewModel from a URL, a title and a presenter model. The URL and title
 * are stored as given, and the four order strings are copied one by one from the presenter model's
 * getters.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebviewmodelfactory;

import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.model.PurchaseWebViewModel;

/**
 * Implementation of {@link PurchaseWebViewModelFactory}.
 */
public class PurchaseWebViewModelFactoryImpl implements PurchaseWebViewModelFactory {

    @Override
    public PurchaseWebViewModel create(String purchaseUrl,
                                       String title,
                                       PurchaseWebPresenterModel presenterModel) {
        PurchaseWebViewModel model = new PurchaseWebViewModel();

        // initial params
        model.setPurchaseUrl(purchaseUrl);
        model.setPurchaseTitle(title);

        // presenter params
        model.setNewOrderLoadedUrl(presenterModel.getNewOrderLoadedUrl());
        model.setNewOrderScrapingContent(presenterModel.getNewOrderScrapingContent());
        model.setCompleteOrderLoadedUrl(presenterModel.getCompleteOrderLoadedUrl());
        model.setCompleteOrderScrapingContent(presenterModel.getCompleteOrderScrapingContent());

        return model;
    }
}
