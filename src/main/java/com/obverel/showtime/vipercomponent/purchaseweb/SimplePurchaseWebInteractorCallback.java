/*
 * A no-op base for PurchaseWebInteractorCallback: all three methods have empty bodies. Subclasses
 * override only the results they care about, and any unhandled result is silently ignored. It is
 * declared abstract, so it can only be used through a subclass or an anonymous class.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.juice.model.Order;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;

/**
 * A result a subclass leaves unoverridden is dropped with no error or log.
 */
public abstract class SimplePurchaseWebInteractorCallback implements PurchaseWebInteractorCallback {

    @Override
    public void onFetchOrderSettingsFinished(PurchaseWebPresenterModel presenterModel) {
    }

    @Override
    public void onInsertOrderFinished(Order insertedOrder,
                                      OrderManager.ResultCode resultCode,
                                      String message) {
    }

    @Override
    public void onUpdateOrderFinished(Order updatedOrder,
                                      OrderManager.ResultCode resultCode,
                                      String message) {
    }
}
