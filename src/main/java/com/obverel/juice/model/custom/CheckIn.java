/*
 * Builds the check-in payload as plain Jackson data: the application, the customer, the device's
 * push token and the region. The device is wrapped in DeviceToken so that it is written as an
 * object with a token field, not as a bare string. No field is checked, so any of them can be null
 * when the object is written.
 */
package com.obverel.juice.model.custom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.LocationRegion;

/**
 * Tells the server that this device, and the customer if one is logged in, entered a region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckIn {

    /**
     * The push token that identifies the device.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceToken {
        /**
         * Null until set, and written as null in that case.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    private Application application;
    /**
     * Left null when no customer is logged in.
     */
    private Customer customer;
    private DeviceToken device;
    /**
     * The region the device entered.
     */
    private LocationRegion region;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DeviceToken getDevice() {
        return device;
    }

    public void setDevice(DeviceToken device) {
        this.device = device;
    }

    public LocationRegion getRegion() {
        return region;
    }

    public void setRegion(LocationRegion region) {
        this.region = region;
    }
}
