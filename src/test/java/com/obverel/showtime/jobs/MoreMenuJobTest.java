package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J06: the more menu opens its pages, and the credits. */
public class MoreMenuJobTest extends MainActivityTestCase {

    @Test
    public void moreMenuOpensItsPagesAndCredits() throws Exception {
        installBrowser();
        launch(null);
        click("More");
        List<String> page = clickItem("About us");
        assertTrue("page " + page, page.contains("About us") && !page.contains("Rate the app"));
        activity.onBackPressed();
        assertTrue(settle().contains("Rate the app"));

        screen().findViewById(R.id.info_bar_credits).performClick();
        Intent credits = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.credits_url), String.valueOf(credits.getData()));
    }
}
