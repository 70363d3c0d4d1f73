/*
 * Declares the navigation calls of the purchase flow on top of the dialog calls inherited from
 * DialogProvider; targets are passed as an int location or order id, a String place group id, a
 * URL or a message. DUMMY_ROUTER is one shared implementation of the whole interface in which
 * every method, the dialog ones included, ignores its arguments and only writes an info line to
 * Log under TAG, so calling it changes nothing on screen.
 */
package com.obverel.showtime.module.purchase.router;

import android.os.Bundle;

import com.obverel.juice.util.Log;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

public interface PurchaseRouter extends DialogProvider {

    /**
     * Holds the simple class name, "PurchaseRouter", and tags every log line written by
     * DUMMY_ROUTER.
     */
    String TAG = PurchaseRouter.class.getSimpleName();

    /**
     * A single shared instance created once with the interface; any method can be called on it
     * without effect beyond the log line.
     */
    PurchaseRouter DUMMY_ROUTER = new PurchaseRouter() {
        @Override
        public void showDialog(DialogHandler.Operation operation, DialogHandler.Type type) {
            Log.i(TAG, "called DUMMY showDialog method!");
        }

        @Override
        public void showAlertDialog(AlertDialogData data, Bundle arguments) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showProgressDialog() {
            Log.i(TAG, "called DUMMY showProgressDialog method!");
        }

        @Override
        public void showProgressDialogImmediate() {
            Log.i(TAG, "called DUMMY showProgressDialogImmediate method!");
        }

        @Override
        public void dismissProgressDialog() {
            Log.i(TAG, "called DUMMY dismissProgressDialog method!");
        }

        @Override
        public void showExternalUrl(String url) {
            Log.i(TAG, "called DUMMY showExternalUrl method!");
        }

        @Override
        public void showReceipt() {
            Log.i(TAG, "called DUMMY showReceipt method!");
        }

        @Override
        public void showListMapModal(int locationId) {
            Log.i(TAG, "called DUMMY showMapForPurchase method!");
        }

        @Override
        public void showCancelPurchaseAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showCancelPurchaseAlertDialog method!");
        }

        @Override
        public void goBackToCardDetail() {
            Log.i(TAG, "called DUMMY goBackToCardDetail method!");
        }

        @Override
        public void goBackToPlaceGroups(String placeGroupId) {
            Log.i(TAG, "called DUMMY goBackToPlaceGroups method!");
        }

        @Override
        public void showTicketDetails(int orderId) {
            Log.i(TAG, "called DUMMY showTicketDetails method!");
        }
    };

    void showExternalUrl(String url);

    void showReceipt();

    /**
     * The location id is passed as a plain int.
     */
    void showListMapModal(int locationId);

    void showCancelPurchaseAlertDialog(String title);

    void goBackToCardDetail();

    /**
     * Unlike the other calls, the place group is identified by a String id.
     */
    void goBackToPlaceGroups(String placeGroupId);

    /**
     * The order id is an int, the same value the receipt screen reads from its view model for See
     * Tickets.
     */
    void showTicketDetails(int orderId);
}
