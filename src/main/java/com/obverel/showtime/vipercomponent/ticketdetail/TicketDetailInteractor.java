/*
 * Contract for loading an order's tickets by its id and answering through a callback.
 */
package com.obverel.showtime.vipercomponent.ticketdetail;

public interface TicketDetailInteractor {

    void fetchContent(int orderId, TicketDetailInteractorCallback callback);
}
