package com.obverel.showtime.module.ticketdetail.builder;

import androidx.fragment.app.Fragment;

/**
 * A class that creates the views for the Ticket Detail flow.
 */
public interface TicketDetailBuilder {

    /**
     * Get the tag of the TicketDetailView.
     *
     * @return The tag of TicketDetailView
     */
    String getViewTag();

    /**
     * Creates the TicketDetailView.
     *
     * @return A new TicketDetailView.
     */
    Fragment createView();

    /**
     * Creates the TicketDetailPresenter.
     *
     * @return A new TicketDetailPresenter.
     */
    Fragment createPresenter();

    /**
     * Gets the TicketDetailPresenter tag.
     *
     * @return The tag of the presenter.
     */
    String getPresenterTag();
}
