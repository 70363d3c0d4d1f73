package com.obverel.showtime.module.purchaseweb.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builds the PurchaseWeb view and presenter.
 *
 */
public interface PurchaseWebBuilder {

    /**
     * Creates a new instance of PurchaseWebView.
     *
     * @param arguments The {@link Bundle} containing the arguments for the {@link Fragment}.
     * @return The newly created {@link Fragment}.
     */
    Fragment createView(Bundle arguments);

    /**
     * Creates a new instance of PurchaseWebPresenter.
     *
     * @param arguments The {@link Bundle} containing the arguments for the {@link Fragment}.
     * @return The newly created {@link Fragment}.
     */
    Fragment createPresenter(Bundle arguments);

    /**
     * Returns the PurchaseWebPresenter tag.
     *
     * @return The tag.
     */
    String getPresenterTag();

    /**
     * Returns the PurchaseWebView tag.
     *
     * @return The tag.
     */
    String getViewTag();
}
