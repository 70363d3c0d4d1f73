/*
 * Mutable holder with no logic: order, customer and application each start null and are only read
 * and written through plain getters and setters that do no validation.
 */
package com.obverel.juice.service.order;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Order;

/**
 * Payload of v2/insertOrder: the order with the customer and the application it belongs to.
 */
public class InsertOrderRequest {
    /**
     * UpdateOrderRequest has the same three fields but shares no supertype with this class, so a
     * field added here must be added there on its own.
     */
    private Order order;
    private Customer customer;
    private Application application;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
