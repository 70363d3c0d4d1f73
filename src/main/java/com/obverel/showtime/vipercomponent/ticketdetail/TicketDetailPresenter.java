/*
 * Presenter contract: it supplies content, closes the ticket pop-up and opens directions to a
 * coordinate.
 */
package com.obverel.showtime.vipercomponent.ticketdetail;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface TicketDetailPresenter extends ContentSupplier {

    String TAG = TicketDetailPresenter.class.getSimpleName();

    void closePopUp();

    void showDirections(double latitude, double longitude);
}
