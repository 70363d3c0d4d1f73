package com.obverel.showtime.common.misc;

/**
 * Shows and hides the progress overlay of the activity.
 */
public interface ProgressDialogProvider {
    /**
     * Match every show with a dismiss, or the overlay stays on screen.
     */
    void showProgressDialog();

    void dismissProgressDialog();
}
