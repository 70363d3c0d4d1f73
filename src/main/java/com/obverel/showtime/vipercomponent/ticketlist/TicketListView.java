/*
 * Receives a finished ticket list view model to display.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

import com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model.TicketListViewModel;

public interface TicketListView {

    void renderViewModel(final TicketListViewModel viewModel);

}
