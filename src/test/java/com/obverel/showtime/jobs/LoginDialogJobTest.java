/*
 * While logged out, taps the favourite heart on Hamlet's detail and checks the shown dialog's
 * message, then presses the dialog's positive button, which must bring up the login screen.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J21: the heart of a show asks a logged-out user to log in; the dialog's Log in opens the login screen. */
public class LoginDialogJobTest extends MainActivityTestCase {

    @Test
    public void heartWhileLoggedOutLeadsToLogin() throws Exception {
        launch(null);
        click("Shows");
        clickItem("Hamlet");
        screen().findViewById(R.id.card_detail_favourite).performClick();
        settle();
        // getLatestDialog returns the most recently shown dialog; the cast holds only while the
        // app builds it as an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Log in to keep your favourites.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the dialog's Log in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen().findViewById(R.id.login_container).isShown());
    }
}
