/*
 * Creates the PurchaseWeb view and presenter fragments from a caller-supplied Bundle, writing
 * fixed tag strings into it before each fragment is built. The presenter gets both its own tag and
 * the view tag, while the view gets only the presenter tag.
 */
package com.obverel.showtime.module.purchaseweb.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.PurchaseWebPresenterImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview.PurchaseWebViewImpl;

public class PurchaseWebBuilderImpl implements PurchaseWebBuilder {

    private static final String VIEW_TAG = "PurchaseWebView";
    private static final String PRESENTER_TAG = "PurchaseWebPresenter";


    @Override
    public Fragment createView(final Bundle arguments) {
        // Writes into the caller's Bundle rather than a copy, so arguments must be non-null and
        // the caller sees the added key afterwards.
        arguments.putString("modulePresenterTag", getPresenterTag());
        return PurchaseWebViewImpl.newInstance(arguments);
    }

    @Override
    public Fragment createPresenter(final Bundle arguments) {
        arguments.putString("modulePrimaryViewTag", getViewTag());
        arguments.putString("modulePresenterTag", getPresenterTag());
        return PurchaseWebPresenterImpl.newInstance(arguments);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    public String getViewTag() {
        return VIEW_TAG;
    }
}
