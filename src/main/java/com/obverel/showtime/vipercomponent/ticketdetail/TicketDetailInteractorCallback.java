/*
 * Receives the single result of a ticket fetch, already packed as a model for the presenter.
 */
package com.obverel.showtime.vipercomponent.ticketdetail;

import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketDetailPresenterModel;

public interface TicketDetailInteractorCallback {

    void onFetchContentFinished(TicketDetailPresenterModel model);
}
