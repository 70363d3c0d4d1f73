package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;

/** J22: sign up from the login screen, validate with the mailed code, land in the user area. */
public class RegistrationJobTest extends CustomerJobTestCase {

    @Test
    public void signUpAndValidationOpenTheUserArea() throws Exception {
        launch(null);
        openLogin();
        click("Sign up");
        // An empty form is rejected first on its e-mail.
        List<String> empty = press(R.id.registration_container, R.id.register_button);
        assertTrue(empty.toString(), empty.contains("E-mail is not valid"));
        // Closed, so signUp starts from the login screen as it would without this check.
        press(R.id.registration_container, R.id.close_button);

        List<String> user = signUp("anna@example.org", "secret12");
        // The name and city are the server's profile of the new customer, not entered here.
        assertTrue(user.toString(), user.contains("Profile") && user.contains("Anna Rossi") && user.contains("Milano"));
    }
}
