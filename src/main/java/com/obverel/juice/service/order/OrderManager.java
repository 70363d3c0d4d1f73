package com.obverel.juice.service.order;

import com.obverel.juice.model.Order;

/**
 * Manages orders
 */
public interface OrderManager {
    /**
     * Insert the specified order
     *
     * @param order    The order to insert
     * @param callback Callback object associated to the operation
     */
    void insertOrder(Order order,
                     OrderManagerCallback callback);

    /**
     * Update the specified order
     *
     * @param order    The order to update
     * @param callback Callback object associated to the operation
     */
    void updateOrder(Order order,
                     OrderManagerCallback callback);

    /**
     * Result Code enum
     */
    enum ResultCode {
        /**
         * OK is the only code sent alongside a non-null order; every other value comes with a null
         * order.
         */
        OK,
        NETWORK_NOT_AVAILABLE,
        USER_NOT_ENABLED,
        USER_NOT_VALIDATED,
        PROVIDER_SESSION_INVALID,
        PROVIDER_SESSION_ACTIVE,
        PROVIDER_CUSTOMER_NOT_REGISTERED,
        /**
         * GENERIC_ERROR marks a local failure (code 0), while DEFAULT_ERROR marks a server code
         * with no specific mapping.
         */
        GENERIC_ERROR,
        DEFAULT_ERROR
    }

}
