/*
 * After installBrowser, opens the theatre map from the More menu, checks the theatre's line and
 * checks that the data of the started directions intent carries the theatre's latitude.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J08: the venue map from the more menu, with a theatre's directions. */
public class VenueMapJobTest extends MainActivityTestCase {

    @Test
    public void venueMapShowsTheTheatreAndGivesDirections() throws Exception {
        installBrowser();
        launch(null);
        click("More");
        List<String> map = clickItem("Theatre map");
        assertTrue("map " + map, map.contains("Central Theatre - Corso Zanardelli 9"));
        click("Directions");
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // String.valueOf turns a null URI into the text "null", so the assertion fails instead of
        // throwing.
        assertTrue(String.valueOf(directions.getData()).contains("45.5397"));
    }
}
