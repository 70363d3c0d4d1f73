/*
 * A plain mutable holder with no logic of its own: each of the three references starts null, is
 * set only through its setter and is returned exactly as stored, so a caller must set every field
 * the request needs before it is sent.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Rerun;

/**
 * Payload of getTransactions: the rerun whose open transactions of the customer are wanted.
 */
public class GetTransactionsRequest {
    private Rerun rerun;
    private Customer customer;
    private Application application;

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
