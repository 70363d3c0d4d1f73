package com.obverel.showtime.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;

/**
 * Asks the user to confirm the logout. A confirmation is reported to the target fragment as
 * RESULT_OK with the target request code.
 */
public class LogoutDialogFragment extends DialogFragment {

    public static final String TAG = "LogoutDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.dialog_logout_message)
                .setPositiveButton(R.string.dialog_logout_confirm, (dialog, which) -> {
                    // Without a target fragment, the confirmation goes nowhere and the dialog only
                    // closes.
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        // The result comes through a direct call with no data intent; the target
                        // tells it apart by its request code.
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }
}
