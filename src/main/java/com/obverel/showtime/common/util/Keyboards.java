package com.obverel.showtime.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class Keyboards {

    /**
     * Hides the soft keyboard opened for the given view. Nothing happens without a context or a
     * view.
     */
    public static void hideKeyboard(Context context, View view) {
        // Either may be null, for example while a fragment is detached; the call then does
        // nothing.
        if (context == null || view == null) {
            return;
        }
        // The keyboard is found through the view's window token, so the view must be attached to
        // the window that shows it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the soft keyboard for the view that has the focus.
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. As a toggle, a call
            // while it is already shown hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Sets how the activity window reacts to the soft keyboard, e.g.
     * WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING.
     */
    public static void setKeyboardSoftInputMode(Activity activity, int softInputMode) {
        activity.getWindow().setSoftInputMode(softInputMode);
    }
}
