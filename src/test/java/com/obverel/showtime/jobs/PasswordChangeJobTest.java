/*
 * Walks password recovery for a freshly signed-up customer: log out, open recovery from the login
 * screen, send the e-mail, read the code the server mailed, set a new password and log in with it.
 * Each form is filled with fill and submitted with press from the base class, and a bad input is
 * checked by the error text press returns.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J22: confirm the e-mail from the login screen, change the password with the mailed code, log in with it. */
public class PasswordChangeJobTest extends CustomerJobTestCase {

    @Test
    public void confirmedEmailChangesThePassword() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        screen().findViewById(R.id.toolbar_logout_button).performClick();
        settle();
        openLogin();
        press(R.id.login_container, R.id.recover_password_button);
        // The focused e-mail field shows its clear button.
        EditText email = screen().findViewById(R.id.email_confirmation_container).findViewById(R.id.email_text);
        email.requestFocus();
        // Index 2 of the compound drawables is the right-hand one, where the clear button appears
        // once the field has focus.
        assertNotNull(email.getCompoundDrawables()[2]);
        // Sending with the field empty must be refused with the validation text.
        List<String> empty = press(R.id.email_confirmation_container, R.id.send_button);
        assertTrue(empty.toString(), empty.contains("E-mail is not valid"));
        fill(screen().findViewById(R.id.email_confirmation_container), "anna@example.org");
        press(R.id.email_confirmation_container, R.id.send_button);

        String code = mailedCode("anna@example.org");
        // Fields are new password, confirmation and code; the confirmation differs by one
        // character to raise the mismatch error.
        fill(screen().findViewById(R.id.password_change_container), "newpass34", "newpass35", code);
        List<String> mismatch = press(R.id.password_change_container, R.id.send_button);
        assertTrue(mismatch.toString(), mismatch.contains("Confirm password is not valid"));
        // The code is not passed again; only the two password fields are refilled.
        fill(screen().findViewById(R.id.password_change_container), "newpass34", "newpass34");
        press(R.id.password_change_container, R.id.send_button);
        // The success message comes in a dialog, so it is read from the dialog's window rather
        // than from the screen.
        Dialog changed = ShadowDialog.getLatestDialog();
        assertTrue(texts(changed.getWindow().getDecorView()).toString(),
                texts(changed.getWindow().getDecorView()).contains(activity.getString(R.string.form_passwordChanged)));
        changed.dismiss();

        fill(screen().findViewById(R.id.login_container), "anna@example.org", "newpass34");
        List<String> user = press(R.id.login_container, R.id.login_button);
        // Logging in with the new password shows the customer's name.
        assertTrue(user.toString(), user.contains("Anna Rossi"));
    }
}
