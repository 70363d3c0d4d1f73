/*
 * Taps each main-menu tab in turn and checks that its content container holds that tab's marker
 * text and none of the other tabs' markers. It then taps Home and More back to back without
 * settling between them, and checks that only More's menu remains.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J01: each tab of the main menu shows its own content. */
public class MainMenuJobTest extends MainActivityTestCase {

    @Test
    public void switchingTabsShowsEachTabsContent() throws Exception {
        launch(null);
        String[][] tabs = {{"Shows", "Hamlet"}, {"Calendar", "Winter concert"}, {"Theatres", "On here"},
                {"More", "About us"}, {"Home", "Welcome"}};
        for (String[] tab : tabs) {
            click(tab[0]);
            List<String> content = texts(screen().findViewById(R.id.content_container));
            assertTrue(tab[1] + " under " + tab[0] + " in " + content, content.contains(tab[1]));
            for (String[] other : tabs) {
                // The identity comparison skips the tab's own row.
                assertTrue(other[1] + " not under " + tab[0], other == tab || !content.contains(other[1]));
            }
        }
        // Home tapped and More right after it: the more menu alone stays
        click("Shows");
        ((View) find(screen(), "Home").getParent()).performClick();
        ((View) find(screen(), "More").getParent()).performClick();
        // A single settle after both taps, so both clicks are handled before the screen is read.
        List<String> more = settle();
        assertTrue("more menu alone in " + more, more.contains("About us") && !more.contains("Welcome"));
    }
}
