/*
 * Receives the results of the interactor's asynchronous lookups; each method delivers one kind of
 * fetched model.
 */
package com.obverel.showtime.module.purchase.interactor;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;

public interface PurchaseInteractorCallback {

    void onFetchOrderFinished(Order order);

    void onFetchItemFinished(Item item);

    void onFetchLocationFinished(Poi poi);
}
