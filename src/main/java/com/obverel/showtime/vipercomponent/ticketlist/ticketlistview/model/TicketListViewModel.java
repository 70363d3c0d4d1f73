/*
 * Holds a ticket list screen's items split into two lists, active and past, and each list is set
 * and read as a whole. The setters keep the given list reference, so a list stays null until it is
 * set.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistview.model;

import java.util.List;

public class TicketListViewModel {

    /**
     * The factory fills this with the items whose show has not ended yet, in input order.
     */
    private List<TicketListItemViewModel> activeTicketListItemViewModels;

    private List<TicketListItemViewModel> pastTicketListItemViewModels;

    public List<TicketListItemViewModel> getActiveTicketListItemViewModels() {
        return activeTicketListItemViewModels;
    }

    public void setActiveTicketListItemViewModels(List<TicketListItemViewModel> activeTicketListItemViewModels) {
        this.activeTicketListItemViewModels = activeTicketListItemViewModels;
    }

    public List<TicketListItemViewModel> getPastTicketListItemViewModels() {
        return pastTicketListItemViewModels;
    }

    public void setPastTicketListItemViewModels(List<TicketListItemViewModel> pastTicketListItemViewModels) {
        this.pastTicketListItemViewModels = pastTicketListItemViewModels;
    }
}
