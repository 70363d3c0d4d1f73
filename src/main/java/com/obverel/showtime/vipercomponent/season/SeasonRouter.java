/*
 * Declares the dialogs and navigation the season presenter can trigger: a progress dialog, alerts,
 * the choice display, a contact email and leaving the screen.
 */
package com.obverel.showtime.vipercomponent.season;

import android.os.Bundle;

import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

public interface SeasonRouter {

    void showProgressDialog();

    void dismissProgressDialog();

    void displayChoice();

    void showAlertDialog(String message);

    void showAlertDialog(AlertDialogData data, Bundle extras);

    void openContactEmail();

    void abort();

}
