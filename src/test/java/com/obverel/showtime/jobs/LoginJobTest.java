/*
 * Signs up, which leaves the user logged in, then logs out through the toolbar. It tries the login
 * form three times: empty, with a wrong password, and with the right one. Only the last attempt
 * may bring back the profile with the name that signUp filled in.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;

/** J21: log out of the user area, then log in again with e-mail and password. */
public class LoginJobTest extends CustomerJobTestCase {

    @Test
    public void logoutAndLoginWithEmail() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        screen().findViewById(R.id.toolbar_logout_button).performClick();
        List<String> out = settle();
        assertFalse(out.toString(), out.contains("Anna Rossi"));
        openLogin();
        // Nothing has been filled yet, so the e-mail check is the one that fails.
        List<String> empty = press(R.id.login_container, R.id.login_button);
        assertTrue(empty.toString(), empty.contains("E-mail is not valid"));

        // fill sets the shown fields in screen order: e-mail first, then password.
        fill(screen().findViewById(R.id.login_container), "anna@example.org", "wrong123");
        List<String> wrong = press(R.id.login_container, R.id.login_button);
        assertFalse(wrong.toString(), wrong.contains("Anna Rossi"));

        fill(screen().findViewById(R.id.login_container), "anna@example.org", "secret12");
        List<String> user = press(R.id.login_container, R.id.login_button);
        assertTrue(user.toString(), user.contains("Profile") && user.contains("Anna Rossi"));
    }
}
