/*
 * Receives the outcome of each TicketManager operation, with one method per operation. As
 * TicketManagerImpl calls them, each method gets the payload (null whenever the result code is not
 * OK), the ResultCode, and a message that is null on success and holds an error text otherwise.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Order;
import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;

public interface TicketManagerCallback {

    void onGetZonesFinished(Zone[] zones, TicketManager.ResultCode resultCode, final String message);

    void onGetSeatMapFinished(SeatMap seatMap, TicketManager.ResultCode resultCode, final String message);

    void onInsertTransactionFinished(final Transaction transaction, TicketManager.ResultCode resultCode, final String message);

    void onDeleteTransactionFinished(Transaction transaction, TicketManager.ResultCode resultCode, final String message);

    void onInsertOrderFinished(final Order order, TicketManager.ResultCode resultCode, final String message);

    void onGetRerunAvailabilityFinished(RerunAvailability[] rerunAvailabilities, TicketManager.ResultCode resultCode, final String message);

    void onGetTransactionsFinished(Transaction[] transactions, TicketManager.ResultCode resultCode, final String message);

    void onGetTransactionOrdersFinished(TransactionOrder[] transactionOrders, TicketManager.ResultCode resultCode, final String message);

    /**
     * Receives a single TransactionOrder here, not an array like the other list results.
     */
    void onGetOrderTicketsFinished(TransactionOrder transactionOrder, TicketManager.ResultCode resultCode, final String message);
    
}
