/*
 * Shows an alert with a confirm and a cancel button and a message that the caller supplies through
 * the fragment arguments. Confirming casts the host activity to CancelPurchaseDialogCallback and
 * calls it; cancelling only closes the dialog.
 */
package com.obverel.showtime.common.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obverel.showtime.R;

/**
 * Asks the user to confirm leaving a purchase. The confirmation is handed to the host activity.
 */
public class CancelPurchaseDialogFragment extends DialogFragment {

    public static final String TAG = "CancelPurchaseDialogFragment";

    private static final String ARG_MESSAGE = "message";

    /**
     * Implemented by the host activity.
     */
    public interface CancelPurchaseDialogCallback {
        void onCancelPurchaseButtonClick();
    }

    public static CancelPurchaseDialogFragment newInstance(String message) {
        CancelPurchaseDialogFragment fragment = new CancelPurchaseDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast runs on each confirm click, so a host activity that lacks the callback throws
        // ClassCastException only at that point, not when the dialog opens.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.common_confirm, (dialog, which) ->
                        ((CancelPurchaseDialogCallback) requireActivity()).onCancelPurchaseButtonClick())
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }
}
