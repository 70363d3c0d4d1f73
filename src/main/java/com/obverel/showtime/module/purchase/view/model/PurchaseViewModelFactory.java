/*
 * Builds the payment-screen view model from a URL, and the receipt view model from an order, seat
 * date, location and flags.
 */
package com.obverel.showtime.module.purchase.view.model;

import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;

import java.util.Date;

public interface PurchaseViewModelFactory {

    PurchaseViewModel create(String paymentUrl);

    PurchaseReceiptViewModel create(boolean paymentOk, Order order, Date seatsDate, Poi poi, boolean ticketInAppEnabled);

}
