package com.obverel.showtime.common.misc;

import android.os.Bundle;

import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

/**
 * Every dialog that a module can ask the activity for.
 */
public interface DialogProvider extends SimpleDialogProvider, ProgressDialogProvider {

    /**
     * The dialog is chosen by the pair of operation and type. The one-string showAlertDialog comes
     * from SimpleDialogProvider, and the progress calls come from ProgressDialogProvider.
     */
    void showDialog(DialogHandler.Operation operation, DialogHandler.Type type);

    /**
     * @param alertDialogData texts and target of the dialog
     * @param result          handed back to the target when the positive button is pressed
     */
    void showAlertDialog(AlertDialogData alertDialogData, Bundle result);

    /**
     * Shows the progress overlay at once instead of through the dialog queue.
     */
    void showProgressDialogImmediate();
}
