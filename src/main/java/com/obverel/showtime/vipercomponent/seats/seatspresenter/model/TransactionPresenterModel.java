/*
 * Immutable pairing of a Transaction with the ticket service's result code and an error message,
 * fixed at construction and read through getters. The constructor does not relate the three values
 * to each other and accepts any combination of them, including nulls.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter.model;

import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.TicketManager;

public class TransactionPresenterModel {

    private final Transaction transaction;
    private final TicketManager.ResultCode resultCode;
    private final String errorMessage;

    public TransactionPresenterModel(Transaction transaction, TicketManager.ResultCode resultCode, String errorMessage) {
        this.transaction = transaction;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public TicketManager.ResultCode getResultCode() {return resultCode;}

    public String getErrorMessage() {
        return errorMessage;
    }
}
