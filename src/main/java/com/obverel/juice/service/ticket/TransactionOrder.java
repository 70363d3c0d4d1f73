/*
 * Mutable holder pairing a numeric pk, a Rerun, a vcode string and an array of Transaction
 * records. Setters store values without checks, and the transactions array is kept and returned as
 * the same reference, so changes made through either side are shared.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Transaction;

public class TransactionOrder {

    private int pk;
    private Rerun rerun;
    private String vcode;

    private Transaction[] transactions;

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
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

}
