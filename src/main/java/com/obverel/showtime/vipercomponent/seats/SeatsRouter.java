package com.obverel.showtime.vipercomponent.seats;

import android.os.Bundle;

import com.obverel.juice.model.Order;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

import java.util.Date;

/**
 * Navigation out of the seats screen, plus the dialogs inherited from DialogProvider.
 */
public interface SeatsRouter extends DialogProvider {

    String TAG = SeatsRouter.class.getSimpleName();


    /**
     * No-op router that only logs each call; usable where a router must be non-null but none is
     * attached, so navigation silently does nothing.
     */
    SeatsRouter DUMMY_ROUTER = new SeatsRouter() {
        @Override
        public void showFareSelectionView(int position) {

            Log.i(TAG, "called DUMMY showFareSelectionView method!");

        }

        @Override
        public void closeFareSelectionView() {

            Log.i(TAG, "called DUMMY closeFareSelectionView method!");
        }

        // Both showFareSelectionView overloads log the same text, so the log does not tell them
        // apart.
        @Override
        public void showFareSelectionView(int zoneNumber, int fareIndex) {

            Log.i(TAG, "called DUMMY showFareSelectionView method!");
        }

        @Override
        public void showSummaryView() {

            Log.i(TAG, "called DUMMY showSummaryView method!");
        }

        @Override
        public void openUrl(String url) {

            Log.i(TAG, "called DUMMY openUrl method!");

        }


        // The parameter is named accountEmail here but cardTitle in the interface; only the
        // position counts.
        @Override
        public void showPurchase(Order order, Date showDate, String accountEmail) {

            Log.i(TAG, "called DUMMY showPurchase method!");

        }

        @Override
        public void goBackToCardDetail() {

            Log.i(TAG, "called DUMMY goBackToCardDetail method!");
        }

        @Override
        public void showDialog(DialogHandler.Operation operation, DialogHandler.Type dialogType) {

            Log.i(TAG, "called DUMMY showDialog method!");

        }

        @Override
        public void showAlertDialog(AlertDialogData alertDialogData, Bundle operationParams) {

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

    };


    /**
     * Goes back to the card detail.
     */
    void goBackToCardDetail();

    /**
     * Opens the given url, e.g. the terms and privacy ones.
     *
     * @param pressedUrl the clicked url
     */
    void openUrl(String pressedUrl);

    /**
     * Shows the popup to select the fare for the zone
     *
     * @param zoneKey to understand what zone ticket was pressed
     */
    void showFareSelectionView(int zoneKey);

    /**
     * Closes the fare selection popup that was shown
     */
    void closeFareSelectionView();

    /**
     * Shows the fare selection popup for the given fare of the zone
     *
     * @param zoneKey   to understand what zone was pressed
     * @param fareIndex the index of the fare
     */
    void showFareSelectionView(int zoneKey, int fareIndex);

    /**
     * Shows the summary view
     */
    void showSummaryView();

    /**
     * Shows the purchase section for the given order:
     *
     * @param order      the Order object that declares the contents of the Purchase Order
     * @param showDate   to declare the date of the Purchase
     * @param cardTitle  the third purchase detail
     */
    void showPurchase(Order order, Date showDate, String cardTitle);

}
