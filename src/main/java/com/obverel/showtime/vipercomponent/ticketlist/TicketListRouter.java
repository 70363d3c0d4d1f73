/*
 * Lists the navigation and dialog operations the ticket list can request: alert and progress
 * dialogs, card detail, and ticket details by position. DUMMY_ROUTER implements every operation as
 * a single info log under TAG and does nothing else, so calls made on it have no visible effect.
 */
package com.obverel.showtime.vipercomponent.ticketlist;

import com.obverel.juice.util.Log;

public interface TicketListRouter {

    /**
     * Log tag for the messages that DUMMY_ROUTER writes.
     */
    public static final String TAG = "TicketListRouter";

    public final static TicketListRouter DUMMY_ROUTER = new TicketListRouter() {

        @Override
        public void showAlertDialog(String errorMessageId) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showProgressDialog() {
            Log.i(TAG, "called DUMMY showProgressDialog method!");
        }

        @Override
        public void dismissProgressDialog() {
            Log.i(TAG, "called DUMMY dismissProgressDialog method!");
        }

        @Override
        public void showCardDetail(final String cardType) {
            Log.i(TAG, "called DUMMY showCardDetail method!");
        }

        @Override
        public void showTicketDetails(int position) {
            Log.i(TAG, "called DUMMY showTicketDetails method!");
        }
    };


    /**
     * Takes the error message's resolved text.
     */
    public void showAlertDialog(final String errorMessageId);
    public void showProgressDialog();
    public void dismissProgressDialog();


    public void showCardDetail(final String cardType);

    public void showTicketDetails(final int position);
}
