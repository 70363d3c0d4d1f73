package com.obverel.showtime.vipercomponent.survey;

import android.os.Bundle;

import com.obverel.juice.util.Log;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

/**
 * Reachable destinations for survey:
 * - Modal view
 */
public interface SurveyRouter extends DialogProvider {

    /**
     * Log tag used by every method of the dummy router below.
     */
    String TAG = "SurveyRouter";

    /**
     * A null-object equivalent implementation of this interface.
     */
    SurveyRouter DUMMY_ROUTER = new SurveyRouter() {

        // The dummy router is installed by the presenter after it detaches, so late async
        // callbacks land here and only log instead of touching a destroyed activity.
        @Override
        public void showPrivacyPolicy(String privacyPolicy) {
            Log.i(TAG, "called DUMMY showPrivacyPolicy method!");
        }

        @Override
        public void hideSurvey(boolean animated) {
            Log.i(TAG, "called DUMMY hideSurvey method!");
        }

        // Dialog requests made while detached are dropped; only a log line records that they
        // happened.
        @Override
        public void showDialog(DialogHandler.Operation operation, DialogHandler.Type type) {
            Log.i(TAG, "called DUMMY showDialog method!");
        }

        @Override
        public void showAlertDialog(AlertDialogData data, Bundle options) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        @Override
        public void showAlertDialog(String message) {
            Log.i(TAG, "called DUMMY showAlertDialog method!");
        }

        // Dropping progress requests means a dialog shown before detaching is never dismissed
        // through this router.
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
     * Shows the privacy policy.
     *
     * @param privacyPolicy The privacy policy html.
     */
    public void showPrivacyPolicy(String privacyPolicy);

    /**
     * Hides the survey.
     *
     * @param animated {@code true} if the view should be also showing an animation; otherwise {@code false}
     */
    public void hideSurvey(boolean animated);
}
