/*
 * Contract for producing the purchase screen's view and presenter fragments, plus the tags used to
 * find them.
 */
package com.obverel.showtime.module.purchase.builder.builder;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Order;

import java.util.Date;

public interface PurchaseBuilder {

    String getViewTag();

    String getPresenterTag();

    Fragment createView();

    Fragment createPresenter(final Order order, final Date date, final String venueCode);
}
