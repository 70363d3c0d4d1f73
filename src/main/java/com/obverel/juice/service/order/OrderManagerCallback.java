package com.obverel.juice.service.order;

import com.obverel.juice.model.Order;

/**
 * Exposes callback methods an {@link com.obverel.juice.service.order.OrderManager} can use
 * to notify the consumer its result
 */
public interface OrderManagerCallback {
    /**
     * Insert order complete
     *
     * @param order        The inserted order, null if operation failed
     * @param resultCode   Operation result code
     * @param errorMessage Error details
     */
    void onInsertOrderFinished(Order order, OrderManager.ResultCode resultCode, String errorMessage);

    /**
     * Update order complete
     *
     * @param order        The updated order, null if operation failed
     * @param resultCode   Operation result code
     * @param errorMessage Error details
     */
    void onUpdateOrderFinished(Order order, OrderManager.ResultCode resultCode, String errorMessage);
}
