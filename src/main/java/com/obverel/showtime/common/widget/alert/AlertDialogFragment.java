/*
 * Shows an alert dialog described by an AlertDialogData parcelable and an optional extra Bundle.
 * newInstance stores both in the fragment arguments, and onCreateDialog reads them back, so the
 * content is rebuilt when the fragment is recreated. Empty texts leave out the title, the message
 * or a button. When the data reports a target fragment, a positive click is forwarded with the
 * data and the extra Bundle to the hosting activity.
 */
package com.obverel.showtime.common.widget.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obverel.showtime.common.widget.alert.model.AlertDialogData;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateDialog and the click handler.
     */
    private static final String DIALOG_DATA = "dialogData";

    private static final String EXTRA_DATA = "extraData";

    public static final String TAG = "AlertDialogFragment";

    public interface AlertDialogPositiveButtonClickListener {
        void onAlertDialogPositiveButtonClick(AlertDialogData data, Bundle extraData);
    }

    public static AlertDialogFragment newInstance(AlertDialogData data, Bundle extraData) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(DIALOG_DATA, data);
        args.putBundle(EXTRA_DATA, extraData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Without arguments or data, a dialog with no title, message or buttons is returned.
        AlertDialogData dialogData = null;
        if (getArguments() != null) {
            dialogData = getArguments().getParcelable(AlertDialogFragment.DIALOG_DATA);
        }

        if (dialogData != null) {

            String title = dialogData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            String message = dialogData.getMessage();
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            String positiveButtonText = dialogData.getPositiveButtonText();
            if (!TextUtils.isEmpty(positiveButtonText)) {
                // A null listener still shows the button, and clicking it only dismisses the
                // dialog; the negative button below works the same way.
                DialogInterface.OnClickListener listener = null;

                if (dialogData.hasTargetFragment()) {
                    final AlertDialogData clickedData = dialogData;
                    listener = (dialog, which) -> {
                        // The activity is looked up at click time, not when the dialog is built,
                        // so the current host is notified. It must implement the interface for
                        // this cast.
                        AlertDialogPositiveButtonClickListener listener1 =
                                (AlertDialogPositiveButtonClickListener) getActivity();

                        if (listener1 != null) {
                            // The extra Bundle is also read at click time and may be null when
                            // newInstance received none.
                            listener1.onAlertDialogPositiveButtonClick(clickedData,
                                    getArguments().getBundle(EXTRA_DATA));
                        }
                    };
                }

                builder.setPositiveButton(positiveButtonText, listener);
            }

            String negativeButton = dialogData.getNegativeButtonText();
            if (!TextUtils.isEmpty(negativeButton)) {
                builder.setNegativeButton(negativeButton, null);
            }
        }

        return builder.create();
    }
}
