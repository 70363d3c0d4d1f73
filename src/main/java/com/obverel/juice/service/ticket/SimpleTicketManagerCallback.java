/*
 * Gives a TicketManagerCallback in which every completion method only writes a verbose log entry
 * naming the method. A subclass can then override just the completions it needs and leave the rest
 * alone. Each method here ignores its result, result code and message, so any outcome sent to a
 * method that is not overridden, including a failure, is only logged.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Order;
import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.util.Log;

/**
 * Declared abstract even though it has no abstract methods, so it can only be used through a
 * subclass, for instance an anonymous one written at the call site of a TicketManager method.
 */
public abstract class SimpleTicketManagerCallback implements TicketManagerCallback {

    /**
     * Used both as the log tag and as the prefix of each logged method name.
     */
    private static final String TAG = "SimpleTicketManagerCallback";

    @Override
    public void onGetZonesFinished(Zone[] zones, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetZonesFinished called");
    }

    @Override
    public void onGetSeatMapFinished(SeatMap seatMap, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetSeatMapFinished called");
    }

    @Override
    public void onInsertTransactionFinished(Transaction transaction, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onInsertTransactionFinished called");
    }

    @Override
    public void onDeleteTransactionFinished(Transaction transaction, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onDeleteTransactionFinished called");
    }

    @Override
    public void onInsertOrderFinished(Order order, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onInsertOrderFinished called");
    }

    @Override
    public void onGetRerunAvailabilityFinished(RerunAvailability[] rerunAvailabilities, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetRerunAvailabilityFinished called");
    }

    @Override
    public void onGetTransactionsFinished(Transaction[] transactions, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetTransactionsFinished called");
    }

    @Override
    public void onGetTransactionOrdersFinished(TransactionOrder[] transactionOrders, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetTransactionOrdersFinished called");
    }

    @Override
    public void onGetOrderTicketsFinished(TransactionOrder transactionOrder, TicketManager.ResultCode resultCode, String message) {
        Log.v(TAG, TAG + ".onGetOrderTransactionsFinished called");
    }
}
