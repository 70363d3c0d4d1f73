/*
 * Turns the flat list of ticket presenter models into the single view model that the ticket detail
 * view renders.
 */
package com.obverel.showtime.vipercomponent.ticketdetail;

import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;

import java.util.List;

public interface TicketDetailViewModelFactory {

    TicketDetailViewModel createViewModel(List<TicketPresenterModel> presenterModels);
}
