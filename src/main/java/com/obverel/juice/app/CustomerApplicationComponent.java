/*
 * Gives access to both the customer web service and the customer store.
 */
package com.obverel.juice.app;

import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.store.CustomerStore;

public interface CustomerApplicationComponent {

  CustomerWebService getCustomerWebService();

  CustomerStore getCustomerStore();
}
