package com.obverel.showtime.vipercomponent.review;

import android.os.Bundle;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

/**
 * Router for review screens.
 */
public interface ReviewRouter extends DialogProvider {

    /**
     * Tag informs the logger from where the message was produced.
     */
    String TAG = "ReviewRouter";

    /**
     * Dummy {@link ReviewRouter}, on which all methods log messages to inform that
     * the method of the real {@link ReviewRouter} was not called.
     */
    ReviewRouter DUMMY_ROUTER = new ReviewRouter() {

        // Every method of this placeholder only logs at info level and has no other effect, so
        // calls made before a real router is attached are lost rather than failing.
        @Override
        public void showReviewViewAfterRating(String appRating,
                                              Feedback feedback,
                                              boolean fromWebsite) {
            Log.i(TAG, "Called DUMMY showReviewViewAfterRating method!");
        }

        @Override
        public void openPlayStore() {
            Log.i(TAG, "Called DUMMY openPlayStore method!");
        }

        @Override
        public void closeReview(boolean animated) {
            Log.i(TAG, "Called DUMMY closeReview method!");
        }

        // showDialog and the two showAlertDialog overloads come from DialogProvider; they must be
        // overridden here too, or the anonymous class would not compile.
        @Override
        public void showDialog(DialogHandler.Operation operation, DialogHandler.Type type) {
            Log.i(TAG,"called DUMMY showDialog method!");
        }

        @Override
        public void showAlertDialog(AlertDialogData dialogData, Bundle bundle) {
            Log.i(TAG,"Called DUMMY showAlertDialog method!");
        }

        @Override
        public void showAlertDialog(String message) {
            Log.i(TAG,"called DUMMY showAlertDialog method!");
        }

        // None of the progress methods tracks state, so a dismiss with no matching show is
        // harmless.
        @Override
        public void showProgressDialog() {
            Log.i(TAG,"Called DUMMY showProgressDialog method!");
        }

        @Override
        public void showProgressDialogImmediate() {
            Log.i(TAG,"Called DUMMY showProgressDialogImmediate method!");
        }

        @Override
        public void dismissProgressDialog() {
            Log.i(TAG,"Called DUMMY dismissProgressDialog method!");
        }
    };

    /**
     * Shows the review view after a rating was sent.
     *
     * @param appRating user rating.
     * @param feedback Feedback object.
     * @param fromExternalApp signals if it's from an external app or not.
     */
    void showReviewViewAfterRating(String appRating, Feedback feedback, boolean fromExternalApp);

    /**
     * Opens play store app page.
     */
    void openPlayStore();

    /**
     * Closes the screen.
     *
     * @param animated if the animation should be animated or not.
     */
    void closeReview(boolean animated);
}
