/*
 * Holds the getPlaceGroups payload that GetPlaceGroupsTask writes to JSON as it stands. The item
 * is sent as a BookingWebServiceItem, which holds only a pk.
 */
package com.obverel.juice.service.booking;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;

import java.util.Date;

/**
 * Payload of getPlaceGroups: the item and the date to book.
 */
public class GetPlaceGroupsRequest {
    private BookingWebServiceItem item;
    /**
     * With a default ObjectMapper, as GetPlaceGroupsTask uses, the date is written as epoch
     * milliseconds.
     */
    private Date date;
    /**
     * Whole objects, each written as JSON null when left unset.
     */
    private Customer customer;
    private Application application;

    public BookingWebServiceItem getItem() {
        return item;
    }

    public void setItem(BookingWebServiceItem item) {
        this.item = item;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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
