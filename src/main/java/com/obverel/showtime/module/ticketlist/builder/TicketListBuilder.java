/*
 * Contract for building the ticket list view and presenter fragments and their tags.
 */
package com.obverel.showtime.module.ticketlist.builder;

import androidx.fragment.app.Fragment;

public interface TicketListBuilder {

    String getViewTag();

    String getPresenterTag();

    Fragment createView();

    Fragment createPresenter();
}
