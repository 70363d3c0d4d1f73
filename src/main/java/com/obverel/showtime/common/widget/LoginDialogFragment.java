package com.obverel.showtime.common.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obverel.showtime.R;

/**
 * Tells the user that an action needs a login, and offers it. The login button is handed to the
 * host activity.
 */
public class LoginDialogFragment extends DialogFragment {

    public static final String TAG = "LoginDialogFragment";

    private static final String ARG_MESSAGE = "message";

    /**
     * Implemented by the host activity.
     */
    public interface LoginDialogCallback {
        void onLoginButtonClick();
    }

    public static LoginDialogFragment newInstance(String message) {
        LoginDialogFragment fragment = new LoginDialogFragment();
        Bundle args = new Bundle();
        // The message is kept in the arguments so it survives recreation of the fragment.
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement LoginDialogCallback, or the cast throws when login is
        // pressed. Cancel only closes the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.dialog_login_login, (dialog, which) ->
                        ((LoginDialogCallback) requireActivity()).onLoginButtonClick())
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }
}
