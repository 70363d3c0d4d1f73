package com.obverel.showtime.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J29: a customer who has not accepted the terms gets the pop-up at the next opening; it wants the
 * box ticked, and once accepted it does not come back.
 */
public class TosJobTest extends MainActivityTestCase {

    @Test
    public void acceptedTermsAreRemembered() throws Exception {
        launch(null);
        signUp("terms@showtime.example");
        // A fresh sign-up has not accepted the terms, so the next opening must show the pop-up.
        List<String> popUp = reopen();
        assertTrue(popUp.toString(), popUp.contains("Our terms have changed"));

        // Continue with the box unticked opens an error dialog and leaves the pop-up in place.
        click("Continue");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Please accept the terms of service to go on."));
        // The error dialog is closed first, and the box is then ticked on the pop-up itself.
        ShadowDialog.getLatestDialog().dismiss();
        ((CheckBox) screen().findViewById(R.id.tos_checkbox)).setChecked(true);
        assertFalse(click("Continue").contains("Our terms have changed"));
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The acceptance must be kept on the stored customer, not only on the screen.
        assertTrue(app.getComponent().getCustomerStore().load(app.getComponent().getContentStore().loadApplication())
                .getTosAccepted());
        assertFalse(reopen().contains("Our terms have changed"));
    }
}
