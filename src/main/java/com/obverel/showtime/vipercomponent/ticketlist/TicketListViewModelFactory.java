/*
 * Builds one ticket list view model from the ticket presenter models that the fetch task
 * assembles.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketPresenterModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListViewModel;

import java.util.List;

public interface TicketListViewModelFactory {

    TicketListViewModel createViewModel(final List<TicketPresenterModel> models);

}
