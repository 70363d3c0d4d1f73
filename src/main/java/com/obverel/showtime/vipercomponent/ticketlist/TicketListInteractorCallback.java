/*
 * Receives the loaded ticket list, with its result code and message, once an interactor fetch
 * finishes.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketListPresenterModel;

public interface TicketListInteractorCallback {

    void onFetchContentFinished(final TicketListPresenterModel model);
}
