/*
 * Receives the outcome of each PurchaseWebInteractor operation, with one method per operation. The
 * insert and update methods both deliver the order, an OrderManager result code and a message.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.juice.model.Order;
import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter.model.PurchaseWebPresenterModel;

public interface PurchaseWebInteractorCallback {

    /**
     * Delivers the presenter model that the order settings were turned into.
     */
    void onFetchOrderSettingsFinished(PurchaseWebPresenterModel presenterModel);

    void onInsertOrderFinished(Order insertedOrder,
                               OrderManager.ResultCode resultCode,
                               String message);

    void onUpdateOrderFinished(Order updatedOrder,
                               OrderManager.ResultCode resultCode,
                               String message);

}
