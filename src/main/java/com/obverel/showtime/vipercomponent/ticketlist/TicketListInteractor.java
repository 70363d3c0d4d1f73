/*
 * Starts loading the ticket list and reports the result to the given callback.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

public interface TicketListInteractor {

    void fetchContent(final TicketListInteractorCallback callback);
}
