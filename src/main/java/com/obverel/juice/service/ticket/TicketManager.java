/*
 * Declares the asynchronous ticket operations. Each one takes a TicketManagerCallback and returns
 * nothing, and its outcome arrives through the matching Finished method of that callback together
 * with a ResultCode.
 */
package com.obverel.juice.service.ticket;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;

public interface TicketManager {

    /**
     * The outcome passed to every callback method. OK marks success, and each other value gives a
     * reason why a request did not produce a result.
     */
    public enum ResultCode {
        OK,
        NETWORK_NOT_AVAILABLE,
        USER_NOT_ENABLED,
        USER_NOT_VALIDATED,
        PROVIDER_SESSION_INVALID,
        PROVIDER_SESSION_ACTIVE,
        PROVIDER_TIMEOUT_EXPIRED,
        GENERIC_ERROR,
        DEFAULT_ERROR
    }

    void getZones(Rerun rerun, TicketManagerCallback callback);

    void getSeatMap(Rerun rerun, TicketManagerCallback callback);

    void insertTransaction(Rerun rerun, Ticket[] tickets, TicketManagerCallback callback);

    void deleteTransaction(Transaction transaction, TicketManagerCallback callback);

    void insertOrder(Order order, TicketManagerCallback callback);

    void getRerunAvailability(Item item, TicketManagerCallback callback);

    void getTransactions(Rerun rerun, TicketManagerCallback callback);

    void getTransactionOrders(TicketManagerCallback callback);

    void getOrderTickets(Order order, TicketManagerCallback callback);

}
