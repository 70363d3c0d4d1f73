/*
 * Plain data object for a ticket order, read from and sent as JSON by Jackson. The client fills
 * item, rerun, transactions and customer. After the insert, the reply adds pk, paymentUrl and
 * status. Primitive status reads 0 when absent, and the boxed and object fields stay null.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * An order of tickets for an item, with the transactions that hold its seats and, once inserted,
 * the page where it is paid. Status 10 marks a completed order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {
    private Integer pk;
    private Item item;
    private Rerun rerun;
    private String vcode;
    /**
     * Array of the transactions holding the order's seats; it may be null when the JSON has none.
     */
    private Transaction[] transactions;
    /**
     * BigDecimal keeps the decimal amount exactly, with no binary rounding as a double would have.
     */
    private BigDecimal finalPrice;
    /**
     * Null until the reply to the insert provides the payment page.
     */
    private String paymentUrl;
    /**
     * Primitive, so a missing status reads 0; only 10 marks a completed order.
     */
    private int status;
    private Customer customer;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Rerun getRerun() {
        return rerun;
    }

    public void setRerun(Rerun rerun) {
        this.rerun = rerun;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public Transaction[] getTransactions() {
        return transactions;
    }

    public void setTransactions(Transaction[] transactions) {
        this.transactions = transactions;
    }

    public BigDecimal getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(BigDecimal finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
