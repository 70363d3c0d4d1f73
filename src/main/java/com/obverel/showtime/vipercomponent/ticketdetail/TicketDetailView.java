/*
 * View contract: the screen draws a ready-made view model, and TAG is the key the presenter uses
 * to find it.
 */
package com.obverel.showtime.vipercomponent.ticketdetail;

import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview.model.TicketDetailViewModel;

public interface TicketDetailView {

    String TAG = TicketDetailView.class.getSimpleName();

    void renderViewModel(TicketDetailViewModel model);
}
