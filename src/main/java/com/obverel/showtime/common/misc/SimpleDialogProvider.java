package com.obverel.showtime.common.misc;

/**
 * Shows an alert dialog with a message and an OK button.
 */
public interface SimpleDialogProvider {
    /**
     * Shows the message with only an OK button; there is no result callback.
     */
    void showAlertDialog(String message);
}
