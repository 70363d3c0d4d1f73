/*
 * Checks login against the running server. After signUp and logout, no customer is stored. A wrong
 * password returns WRONG_PASSWORD and still stores none. The password that signUp set returns OK
 * and stores the same customer that the login callback received.
 */
package com.obverel.juice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;

import org.junit.Test;

public class CustomerJobsTest extends JuiceServerTestCase {

    @Test
    public void aRegisteredCustomerLogsInAndAWrongPasswordIsRefused() throws Exception {
        signUp("ada@ntfi.example");
        customers.logout();
        assertNull(customers.loadCustomer());

        assertEquals(CustomerManager.ResultCode.WRONG_PASSWORD, login("ada@ntfi.example", "guess"));
        assertNull(customers.loadCustomer());

        assertEquals(CustomerManager.ResultCode.OK, login("ada@ntfi.example", "secret"));
        Customer loggedIn = customers.loadCustomer();
        assertEquals("ada@ntfi.example", loggedIn.getEmail());
        assertEquals(((Customer) got.get("customer")).getPk(), loggedIn.getPk());
    }

    /**
     * Returns the code that the callback put into got. Because got is shared, each call overwrites
     * the code from the previous one. idle() has to come before the read, or the callback will not
     * have run yet.
     */
    private Object login(String email, String password) {
        customers.login(email, password, new SimpleCustomerManagerCallback() {
            @Override
            public void onLoginFinished(Customer customer, CustomerManager.ResultCode code, String message) {
                got.put("customer", customer);
                got.put("code", code);
            }
        });
        idle();
        return got.get("code");
    }
}
