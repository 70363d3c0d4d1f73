/*
 * Carries one ticket transaction between the app and the booking web services as plain Jackson
 * data. Each field has only a getter and setter, and unknown JSON properties are dropped on
 * reading.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Tickets held with the provider for one rerun, until an order pays for them or they are
 * released.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Transaction {
    /**
     * Boxed, so it stays null when the JSON gives no pk.
     */
    private Integer pk;
    /**
     * Null when the JSON gives no code.
     */
    private String code;
    /**
     * An array, null rather than empty when the JSON has no tickets.
     */
    private Ticket[] tickets;
    /**
     * Nested whole objects, each null when absent.
     */
    private Rerun rerun;
    private Customer customer;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Ticket[] getTickets() {
        return tickets;
    }

    public void setTickets(Ticket[] tickets) {
        this.tickets = tickets;
    }

    public Rerun getRerun() {
        return rerun;
    }

    public void setRerun(Rerun rerun) {
        this.rerun = rerun;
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
