/*
 * Abstract base that implements the completion handler as an empty method. A subclass overrides it
 * to act on the loaded list; otherwise the result is dropped.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor;

import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketListPresenterModel;

public abstract class SimpleTicketListInteractorCallback implements TicketListInteractorCallback {

    @Override
    public void onFetchContentFinished(TicketListPresenterModel model) {

    }
}
