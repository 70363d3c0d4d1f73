/*
 * Turns on the campaign add-on in the served content, signs a customer up and reopens the app
 * until the survey prompt appears, then answers the survey form. The mandatory check is hit first,
 * with nothing selected. A send with the active network removed must raise exactly one alert, and
 * a send after restoring the network must close the form. The answers are finally read back
 * through the app's customer store.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.widget.alert.AlertDialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J28: with the campaign add-on and its survey in the content, the second opening of a customer
 * offers the survey; its mandatory question must be answered, and the answers become the
 * customer's metadata on the server.
 */
public class SurveyJobTest extends CustomerJobTestCase {

    /**
     * genre is both listed in mandatoryKeys and marked mandatory, while visits is optional, which
     * the form labels as "visits (optional)".
     */
    private static final String MAPPING = "{\"mandatoryKeys\":[\"genre\"],\"items\":["
            + "{\"key\":\"genre\",\"mandatory\":true,\"value\":[\"Drama\",\"Dance\",\"Music\"]},"
            + "{\"key\":\"visits\",\"mandatory\":false,\"value\":[\"Once a month\",\"Once a year\"]}]}";

    @Test
    public void theAnsweredSurveyBecomesTheCustomersMetadata() throws Exception {
        launch(null);
        serveContent(db -> {
            db.execSQL("UPDATE ZSETTING SET ZVALUE = 'true' WHERE ZKEY = 'addOnCampaignEnabled'");
            insert(db, "ZSETTING", "Z_PK", 2801, "ZAPPLICATION", 1, "ZKEY", "campaignCustomerMetadataMapping", "ZVALUE", MAPPING);
            // A threshold of 2 matches the two reopens below: the first shows no prompt and the
            // second does.
            insert(db, "ZSETTING", "Z_PK", 2802, "ZAPPLICATION", 1, "ZKEY", "timedSurveyOpeningThreshold", "ZVALUE", 2);
        });
        openLogin();
        signUp("survey@showtime.example", "secret12");
        assertFalse(reopen().contains("Go on"));
        List<String> prompt = reopen();
        assertTrue(prompt.toString(), prompt.contains("Would you complete your profile? It takes a minute."));
        screen().findViewById(R.id.feedback_button).performClick();
        settle();

        View form = screen().findViewById(R.id.modal_container);
        List<String> questions = texts(form);
        assertTrue(questions.toString(), questions.contains("genre") && questions.contains("visits (optional)"));
        // With nothing selected, the error names only the mandatory key.
        assertTrue(press(R.id.modal_container, R.id.send_button).contains("Please answer: genre"));
        ((Spinner) form.findViewWithTag("genre").findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) form.findViewWithTag("visits").findViewById(R.id.spinner)).setSelection(2);
        // Sent while the network is down, it tells so in a single alert.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is kept so the same network can be restored once the offline send has
        // been checked.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        press(R.id.modal_container, R.id.send_button);
        // Exactly one AlertDialogFragment must exist among the activity's fragments after the
        // offline send.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AlertDialogFragment).count());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        List<String> sent = press(R.id.modal_container, R.id.send_button);
        assertFalse(sent.toString(), sent.contains("Tell us a little more about you."));

        Application app = (Application) RuntimeEnvironment.getApplication();
        Customer customer = app.getComponent().getCustomerStore().load(app.getComponent().getContentStore().loadApplication());
        // Selections 1 and 2 give Drama and Once a year, the first and second values of their
        // lists, so position 0 of each spinner holds no value.
        assertEquals("Drama", customer.getMetadata().get("genre"));
        assertEquals("Once a year", customer.getMetadata().get("visits"));
    }
}
