/*
 * Drives the login screen's Facebook and Twitter buttons under Robolectric. Each sign-in test
 * first presses its button with nothing signed in and expects a failure dialog. It then sets
 * static sign-in state, either an AccessToken with a Graph profile or a Twitter session with a
 * user, and walks the registration form to the profile screen. That static state is shared across
 * tests, so signOut clears it after each one. The Twitter path ends with a mailed validation code,
 * while the Facebook path reaches the profile straight from registration.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.obverel.showtime.R;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J21: log in with Facebook and with Twitter. Their sign-in is a stand-in that fails until the
 * test's own call gives it a token or a session; the app then registers the customer with the
 * server from the prefilled form.
 */
public class SocialLoginJobTest extends CustomerJobTestCase {

    @After
    public void signOut() {
        // All four values are static, so leaving any one set would make the next test start
        // already signed in and skip its failure check.
        AccessToken.setCurrentAccessToken(null);
        GraphRequest.setMeProfile(null);
        TwitterCore.getInstance().getSessionManager().setActiveSession(null);
        AccountService.setUser(null);
    }

    @Test
    public void loginWithFacebook() throws Exception {
        launch(null);
        openLogin();
        assertFailedSignIn(R.id.facebook_login_button, "The Facebook login failed.");

        // The profile carries a last name, yet the test expects the form's last name to start
        // empty: the first register press must report it as invalid.
        GraphRequest.setMeProfile(new JSONObject().put("email", "bruno@example.org").put("first_name", "Bruno")
                .put("last_name", "Verdi").put("location", new JSONObject().put("name", "Torino")));
        for (int visit = 0; visit < 2; visit++) {
            // The app's logout signs out of Facebook too, so each visit signs in again.
            AccessToken.setCurrentAccessToken(new AccessToken("token", "1001", new Date(System.currentTimeMillis() + 3600000)));
            List<String> form = press(R.id.login_container, R.id.facebook_login_button);
            assertTrue(form.toString(), form.contains("bruno@example.org") && form.contains("Torino"));
            // The registration container's CompoundButton is checked before registering, on both
            // passes.
            find(screen().findViewById(R.id.registration_container), CompoundButton.class).setChecked(true);
            List<String> empty = press(R.id.registration_container, R.id.register_button);
            assertTrue(empty.toString(), empty.contains("Last name is not valid"));
            ((TextView) screen().findViewById(R.id.lastname_text)).setText("Verdi");
            List<String> user = press(R.id.registration_container, R.id.register_button);
            assertTrue(user.toString(), user.contains("Profile") && user.contains("Bruno Verdi"));
            // Back another time: the server signs the Facebook customer in again.
            screen().findViewById(R.id.toolbar_logout_button).performClick();
            settle();
            openLogin();
        }
    }

    @Test
    public void loginWithTwitter() throws Exception {
        launch(null);
        openLogin();
        assertFailedSignIn(R.id.twitter_login_button, "The Twitter login failed.");

        // Only a session is set, with no user, so the account service answers with the screen name
        // alone and the four fields are filled by hand.
        TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(42, "carlatw"));
        press(R.id.login_container, R.id.twitter_login_button);
        fill(screen().findViewById(R.id.registration_container), "carla@example.org", "Carla", "Neri", "Roma");
        find(screen().findViewById(R.id.registration_container), CompoundButton.class).setChecked(true);
        press(R.id.registration_container, R.id.register_button);
        // Unlike the Facebook path, this registration asks for the code mailed to the address
        // before the profile shows.
        fill(screen().findViewById(R.id.validation_container), mailedCode("carla@example.org"));
        List<String> user = press(R.id.validation_container, R.id.send_button);
        assertTrue(user.toString(), user.contains("Profile") && user.contains("Carla Neri"));
    }

    @Test
    public void twitterNameOfOnlySpacesOpensTheForm() throws Exception {
        launch(null);
        openLogin();
        TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(43, "dinotw"));
        // A display name of three spaces must count as no name, so the registration form opens
        // instead of a signed-in profile.
        AccountService.setUser(new User("dinotw", "   ", null));
        press(R.id.login_container, R.id.twitter_login_button);
        assertTrue(screen().findViewById(R.id.registration_container).isShown());
    }

    /** With no sign-in given, the button tells that the login failed and the login screen stays. */
    private void assertFailedSignIn(int button, String message) throws InterruptedException {
        press(R.id.login_container, button);
        // The latest dialog must be the one the press opened, and its first text is expected to
        // start with the message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), dialog.isShowing() && texts.get(0).startsWith(message));
        // The dialog is dismissed before the last check, which expects the login container to
        // still be shown because no sign-in happened.
        dialog.dismiss();
        assertTrue(screen().findViewById(R.id.login_container).isShown());
    }
}
