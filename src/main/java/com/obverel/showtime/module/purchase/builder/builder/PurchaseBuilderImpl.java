/*
 * Creates the purchase view fragment and a presenter fragment seeded with the order, date and
 * venue code, and reports the tags for both.
 */
package com.obverel.showtime.module.purchase.builder.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Order;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenterImpl;
import com.obverel.showtime.module.purchase.view.PurchaseView;
import com.obverel.showtime.module.purchase.view.PurchaseViewImpl;

import java.util.Date;

public class PurchaseBuilderImpl implements PurchaseBuilder {

    /**
     * Holds the same string that PurchasePresenter.createTag returns.
     */
    private static final String PRESENTER_TAG = "PurchasePresenter";

    @Override
    public String getViewTag() {
        return PurchaseView.TAG;
    }

    @Override
    public Fragment createView() {
        return new PurchaseViewImpl();
    }

    @Override
    public Fragment createPresenter(final Order order, final Date date, final String venueCode) {
        final Bundle extras = new Bundle();
        extras.putString("modulePrimaryViewTag", getViewTag());
        extras.putString("modulePresenterTag", getPresenterTag());
        // The order, date and venue code reach the presenter through newInstance, which stores
        // them in fields.
        return PurchasePresenterImpl.newInstance(order, date, venueCode);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }
}
