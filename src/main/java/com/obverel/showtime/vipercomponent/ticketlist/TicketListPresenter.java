/*
 * Extends ContentSupplier with handlers for taps on a card type and on the details of the ticket
 * at a position.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface TicketListPresenter extends ContentSupplier {

    void onCardDetailClick(final String cardType);
    void onTicketDetailsClick(final int position);
}
