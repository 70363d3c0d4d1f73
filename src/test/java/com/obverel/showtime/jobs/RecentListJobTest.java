package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J03: the cards opened lately are listed under Recents. */
public class RecentListJobTest extends MainActivityTestCase {

    @Test
    public void recentsListTheCardsOpened() throws Exception {
        launch(null);
        // Seen once while empty, the list still shows the cards opened since.
        click("Recents");
        click("Shows");
        clickItem("Hamlet");
        activity.onBackPressed();
        settle();
        click("Calendar");
        clickItem("Winter concert");
        activity.onBackPressed();
        settle();
        click("Recents");
        // Only the content container is read, so tab and toolbar labels do not count as entries.
        List<String> recents = texts(screen().findViewById(R.id.content_container));
        // The latest card opened comes first, so Winter concert must stand before Hamlet.
        assertTrue("recents " + recents, recents.indexOf("Winter concert") >= 0
                && recents.indexOf("Winter concert") < recents.indexOf("Hamlet"));
        assertTrue("recents " + recents, texts(screen()).contains("Recently viewed"));
    }
}
