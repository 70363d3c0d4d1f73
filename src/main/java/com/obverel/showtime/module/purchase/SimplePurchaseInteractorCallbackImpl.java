/*
 * Callback for the purchase interactor in which each of the three methods ignores its result, so a
 * subclass overrides only the callbacks it needs.
 */
package com.obverel.showtime.module.purchase;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractorCallback;

public class SimplePurchaseInteractorCallbackImpl implements PurchaseInteractorCallback {

    @Override
    public void onFetchOrderFinished(Order order) {}

    @Override
    public void onFetchLocationFinished(Poi poi) {}

    @Override
    public void onFetchItemFinished(Item item) {}

}
