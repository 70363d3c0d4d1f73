/*
 * Gives the fetch callback an empty default body. Because the class is abstract, callers must
 * write an anonymous subclass and override only what they need.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailinteractor;

import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketDetailPresenterModel;

public abstract class SimpleTicketDetailInteractorCallback implements TicketDetailInteractorCallback {

    @Override
    public void onFetchContentFinished(TicketDetailPresenterModel model) { }

}
