/*
 * Holds the ordered list of per-ticket view models that TicketDetailViewModelFactoryImpl fills,
 * one entry per presenter model, in input order.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model;

import java.util.List;

public class TicketDetailViewModel {

    private List<TicketViewModel> ticketViewModels;

    public List<TicketViewModel> getTicketViewModels() {
        return ticketViewModels;
    }

    public void setTicketViewModels(List<TicketViewModel> ticketViewModels) {
        this.ticketViewModels = ticketViewModels;
    }

}
