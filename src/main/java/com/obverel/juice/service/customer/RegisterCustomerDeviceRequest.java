/*
 * Mutable holder with no logic: a nested Device plus the request's own Customer and Application,
 * each read and written only through plain getters and setters that neither validate nor fill in
 * defaults.
 */
package com.obverel.juice.service.customer;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;

/**
 * Payload of registerCustomerDevice: the device's push token, linked to the customer when one is
 * logged in.
 */
public class RegisterCustomerDeviceRequest {

    /**
     * The registered device; type 4 is Android.
     */
    public static class Device {
        private String token;
        private String name;
        /**
         * Defaults to 0 when setType is never called; the setter takes any int without checking
         * it, so nothing here puts the value 4 in place.
         */
        private int type;
        /**
         * Held apart from the request-level application field; setting one does not set the other.
         */
        private Application application;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Application getApplication() {
            return application;
        }

        public void setApplication(Application application) {
            this.application = application;
        }
    }

    /**
     * Starts null until setDevice is called.
     */
    private Device device;
    /**
     * Starts null and stays null unless setCustomer is called.
     */
    private Customer customer;
    private Application application;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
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
