package com.obverel.showtime.vipercomponent.ticketdetail;

import com.obverel.juice.util.Log;

public interface TicketDetailRouter {

    String TAG = TicketDetailRouter.class.getSimpleName();

    void showAlertDialog(String message);

    void closeTicketDetailView();

    /**
     * The mode string is appended by the implementer; the presenter passes "&dirflg=d".
     */
    void showDirections(double latitude, double longitude, String directionsForMode);

    /**
     *
     * A dummy TicketDetailRouter. It is set as the default router, in order to avoid null checks during
     * event processing. As soon as a real router attaches, then it's set as the official router.
     * As soon as it detaches, the router is reset to this dummy one.
     *
     */
    TicketDetailRouter DUMMY_ROUTER = new TicketDetailRouter() {
        @Override
        public void showAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void closeTicketDetailView() {
            Log.i(TAG, "called DUMMY closeTicketDetailView method!");
        }

        @Override
        public void showDirections(double latitude, double longitude, String directionsForMode) {
            Log.i(TAG, "called DUMMY showDirections method!");
        }
    };
}
