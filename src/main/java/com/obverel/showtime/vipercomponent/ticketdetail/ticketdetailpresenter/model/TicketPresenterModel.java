/*
 * Holds one ticket's data for the ticket detail screen: the item, date, customer, seat and fare
 * names, point of interest, barcode and transaction id. All of it is set once in the constructor
 * and read back through getters with no conversion.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;

import java.util.Date;

public class TicketPresenterModel {

    private final Item item;
    private final Date date;
    private final Customer customer;
    private final String seatName;
    private final String fareName;
    private final Poi poi;
    private final String barcode;
    private final String transactionId;

    /**
     * Stores each argument as given, with no null checks or copying, so a Date the caller changes
     * later is also seen through getDate.
     */
    public TicketPresenterModel(Item item, Date date, Customer customer, String seatName,
            String fareName, Poi poi, String barcode, String transactionId) {
        this.item = item;
        this.date = date;
        this.customer = customer;
        this.seatName = seatName;
        this.fareName = fareName;
        this.poi = poi;
        this.barcode = barcode;
        this.transactionId = transactionId;
    }

    public Item getItem() {
        return item;
    }

    public Date getDate() {
        return date;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getFareName() {
        return fareName;
    }

    public Poi getPoi() {
        return poi;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
