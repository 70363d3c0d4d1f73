/*
 * Builds an alert that cannot be cancelled and whose only button opens the store URL given to
 * newInstance. The URL is kept in the fragment arguments, and onCreateDialog reads it back from
 * there each time the dialog is built.
 */
package com.obverel.showtime.common.widget;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obverel.showtime.R;

/**
 * Tells the user that this version of the app is too old for the content and leads to the store
 * page of the app. It cannot be dismissed otherwise.
 */
public class AppUpdateDialogFragment extends DialogFragment {

    public static final String TAG = "AppUpdateDialogFragment";

    private static final String ARG_STORE_URL = "storeUrl";

    public static AppUpdateDialogFragment newInstance(String storeUrl) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STORE_URL, storeUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and taps outside cannot close the dialog, and there is no negative button,
        // so the update button is the only control.
        setCancelable(false);
        // requireArguments throws IllegalStateException when no arguments were set, so create the
        // fragment through newInstance.
        final String storeUrl = requireArguments().getString(ARG_STORE_URL);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_appUpdate_title)
                .setMessage(R.string.dialog_appUpdate_message)
                .setPositiveButton(R.string.dialog_appUpdate_update, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                    // resolveActivity returns null when no installed app can view the URL;
                    // startActivity would then throw ActivityNotFoundException, so the click does
                    // nothing instead.
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                })
                .create();
    }
}
