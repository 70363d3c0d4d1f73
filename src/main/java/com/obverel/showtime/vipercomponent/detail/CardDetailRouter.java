/*
 * Declares the screens and actions reachable from a card detail: booking email, login alert, video
 * and audio players, other card or calendar details, map modal, purchase page, seats, web page and
 * gallery. The progress and alert dialog methods come from DialogProvider. DUMMY_ROUTER implements
 * every one of these methods with a body that only writes an info log line under TAG. Holding it
 * instead of null lets callers invoke any router method without a null check, and the call has no
 * effect beyond that log line.
 */
package com.obverel.showtime.vipercomponent.detail;

import android.os.Bundle;

import com.obverel.juice.util.Log;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

import java.util.Date;

public interface CardDetailRouter extends DialogProvider {

    /**
     * Log tag for DUMMY_ROUTER's messages, so its calls can be filtered in the log output.
     */
    String TAG = "CardDetailRouter";
    /**
     * Anonymous no-op router: no override navigates, shows a dialog or returns data, so the UI
     * stays unchanged whatever is called.
     */
    CardDetailRouter DUMMY_ROUTER = new CardDetailRouter() {
        @Override
        public void sendBookingRequestEmail(String url, String subject, String intro, String body) {
            Log.i(TAG, "called DUMMY sendBookingRequestEmail method!");
        }

        @Override
        public void showLoginNeededAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showLoginNeededAlertDialog method!");
        }

        @Override
        public void playVideo(String videoUrl, boolean isLocalFile) {
            Log.i(TAG, "called DUMMY playVideo method!");
        }

        @Override
        public void showAudioPlayerFullScreen(String audioUrl, int itemPk, boolean isLocalFile) {
            Log.i(TAG, "called DUMMY showAudioPlayer method!");
        }

        @Override
        public void showCardDetail(String contentId) {
            Log.i(TAG, "called DUMMY showCardDetail method!");
        }

        @Override
        public void showPanelCalendarDetail(String panelCalendarId) {
            Log.i(TAG, "called DUMMY showPanelCalendarDetail method!");
        }

        @Override
        public void showListMapModal(int itemPk) {
            Log.i(TAG, "called DUMMY showListMapModal method!");
        }

        @Override
        public void showPurchasePage(int contentId, String description) {
            Log.i(TAG, "called DUMMY showPurchasePage method!");
        }

        // The log text here names showPlaceGroups, so search for that text when tracing calls to
        // showSeats.
        @Override
        public void showSeats(int eventNumber, Date eventDate, boolean check, String eventTitle) {
            Log.i(TAG, "called DUMMY showPlaceGroups method!");
        }

        @Override
        public void showWebPage(Bundle params) {
            Log.i(TAG, "called DUMMY showWebPage method!");
        }

        @Override
        public void showGallery(Bundle params) {
            Log.i(TAG, "called DUMMY showPictureDetail method!");
        }

        // From here on the overrides implement DialogProvider's methods, which a concrete
        // anonymous class must also provide.
        @Override
        public void showProgressDialogImmediate() {
            Log.i(TAG, "called DUMMY showProgressDialogImmediate method!");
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
        public void showAlertDialog(AlertDialogData alertModel, Bundle params) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showAlertDialog(String id) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showDialog(DialogHandler.Operation operation, DialogHandler.Type dialogType) {
            Log.i(TAG, "called DUMMY showDialog method!");
        }
    };

    void sendBookingRequestEmail(String email, String salutation, String intro, String signature);

    void showLoginNeededAlertDialog(String message);

    void playVideo(String videoUrl, boolean isLocalFile);

    /**
     * DUMMY_ROUTER names this third flag differently, but Java matches overrides by parameter
     * types only, so both names refer to the same boolean.
     */
    void showAudioPlayerFullScreen(String audioUrl, int itemPk, boolean isOfflineModeThroughTicket);

    void showCardDetail(String contentId);

    void showPanelCalendarDetail(String panelCalendarId);

    void showListMapModal(int itemPk);

    /**
     * Unlike showCardDetail, this takes the content id as an int.
     */
    void showPurchasePage(int contentId, String description);

    void showSeats(int eventNumber, Date eventDate, boolean check, String eventTitle);

    void showWebPage(Bundle params);

    void showGallery(Bundle params);
}
