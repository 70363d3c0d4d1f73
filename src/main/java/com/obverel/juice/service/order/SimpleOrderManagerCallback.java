package com.obverel.juice.service.order;

import com.obverel.juice.model.Order;
import com.obverel.juice.util.Log;

/**
 * Implementation of the {@link com.obverel.juice.service.order.OrderManagerCallback} interface
 * providing an empty implementation of operation callbacks to avoid implementing the whole
 * interface
 */
public abstract class SimpleOrderManagerCallback implements OrderManagerCallback {

    /**
     * Subclasses override only the callbacks they need; the defaults just log at verbose level and
     * ignore the result.
     */
    private static final String TAG = SimpleOrderManagerCallback.class.getSimpleName();

    @Override
    public void onInsertOrderFinished(Order order, OrderManager.ResultCode resultCode,
                                      String errorMessage) {
        Log.v(TAG, TAG + ".onInsertOrderFinished called");
    }

    @Override
    public void onUpdateOrderFinished(Order order, OrderManager.ResultCode resultCode,
                                      String errorMessage) {
        Log.v(TAG, TAG + ".onUpdateOrderFinished called");
    }
}
