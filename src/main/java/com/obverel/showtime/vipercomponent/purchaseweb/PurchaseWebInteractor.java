/*
 * Declares the order operations the purchase web flow uses. Each one takes a callback whose
 * matching "Finished" method carries the outcome.
 */
package com.obverel.showtime.vipercomponent.purchaseweb;

import com.obverel.juice.model.Order;

public interface PurchaseWebInteractor {

    void fetchOrderSettings(PurchaseWebInteractorCallback callback);

    /**
     * The new order is identified only by the product id.
     */
    void insertOrder(int productId,
                     PurchaseWebInteractorCallback callback);

    void updateOrder(Order currentOrder,
                     PurchaseWebInteractorCallback callback);
}
