/*
 * Signs a customer up and drives the user area: the profile form's validation and edit, an extra
 * metadata field saved and read back, the account deletion, the privacy policy link and the
 * chat-notification switch. Each test launches the app, signs up through the login screen and
 * works through the containers reached from there. Persistence is checked by reopening the form or
 * by logging out and back in.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.obverel.juice.model.Settings;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J23: the user area's profile, edited through its form; the account's deletion; privacy; settings. */
public class UserAreaJobTest extends CustomerJobTestCase {

    @Test
    public void editedProfileShowsInTheUserArea() throws Exception {
        launch(null);
        openLogin();
        // The later check for Maria Rossi relies on this sign-up leaving Rossi as the last name.
        signUp("anna@example.org", "secret12");
        click("Edit profile");
        EditText name = screen().findViewById(R.id.user_update_container).findViewById(R.id.name_text);
        // An empty first name must be rejected before any change is saved.
        name.setText("");
        List<String> empty = press(R.id.user_update_container, R.id.modify_button);
        assertTrue(empty.toString(), empty.contains("First name is not valid"));
        name.setText("Maria");
        List<String> user = press(R.id.user_update_container, R.id.modify_button);
        assertTrue(user.toString(), user.contains("Maria Rossi"));
    }

    @Test
    public void savedExtraFieldShowsInTheProfileForm() throws Exception {
        launch(null);
        // The mapping has one optional field, genre, so the form gets a genre spinner with no
        // mandatory check.
        serveContent(db -> insert(db, "ZSETTING", "Z_PK", 2801, "ZAPPLICATION", 1, "ZKEY", "customerMetadataMapping",
                "ZVALUE", "{\"items\":[{\"key\":\"genre\",\"mandatory\":false,\"value\":[\"Drama\",\"Dance\"]}]}"));
        openLogin();
        signUp("anna@example.org", "secret12");
        click("Edit profile");
        View form = screen().findViewById(R.id.user_update_container);
        ((Spinner) form.findViewWithTag("genre").findViewById(R.id.spinner)).setSelection(2);
        // Selection 2 was made above, and the reopened form must show its value, Dance, so the
        // first value sits at position 1.
        press(R.id.user_update_container, R.id.modify_button);
        click("Edit profile");
        form = screen().findViewById(R.id.user_update_container);
        assertEquals("Dance", ((Spinner) form.findViewWithTag("genre").findViewById(R.id.spinner)).getSelectedItem());
    }

    @Test
    public void deletedAccountLogsOutAndLogsInNoMore() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        click("Edit profile");
        press(R.id.user_update_container, R.id.delete_button);
        // Deletion goes through three containers: the update form's delete button, the
        // confirmation, then the closing screen.
        List<String> deleted = press(R.id.user_delete_container, R.id.delete);
        assertTrue(deleted.toString(), deleted.contains("Your account has been deleted"));
        press(R.id.user_delete_confirmed_container, R.id.close_button);
        openLogin();
        fill(screen().findViewById(R.id.login_container), "anna@example.org", "secret12");
        List<String> login = press(R.id.login_container, R.id.login_button);
        // The same credentials must no longer reach the profile.
        assertFalse(login.toString(), login.contains("Anna Rossi"));
    }

    @Test
    public void profileFormLinksToThePrivacyPolicy() throws Exception {
        launch(null);
        // The form links to the policy from its consent to profiled news, shown with the campaign add-on.
        Settings campaign = new Settings();
        campaign.setKey("addOnCampaignEnabled");
        // The setting row is found by example on its key, changed, and written back through its
        // DAO.
        campaign = campaign.queryFirstByExample();
        campaign.setValue("true");
        campaign.getGenericDao().update(campaign);
        ((Application) RuntimeEnvironment.getApplication()).getComponent().getMetaData().updateFromDatabase();
        openLogin();
        signUp("anna@example.org", "secret12");
        click("Edit profile");
        List<String> policy = click("Send me news that fit my profile, as the privacy policy");
        assertTrue(policy.toString(), policy.contains("Privacy policy"));
        // The policy is loaded into a WebView as data, so the shadow's last loaded data holds its
        // HTML.
        String html = shadowOf(find(screen(), WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("We use your data only for the services that you ask for."));
    }

    @Test
    public void chatNotificationsSettingIsKeptByTheServer() throws Exception {
        launch(null);
        openLogin();
        signUp("anna@example.org", "secret12");
        click("Settings");
        CompoundButton chat = (CompoundButton) screen().findViewById(R.id.chat_notifications_switch);
        // The switch starts on, and turning it off must survive a logout and a fresh login.
        assertTrue(chat.isChecked());
        chat.performClick();
        settle();
        screen().findViewById(R.id.toolbar_logout_button).performClick();
        settle();
        openLogin();
        fill(screen().findViewById(R.id.login_container), "anna@example.org", "secret12");
        press(R.id.login_container, R.id.login_button);
        click("Settings");
        assertFalse(((CompoundButton) screen().findViewById(R.id.chat_notifications_switch)).isChecked());
    }
}
