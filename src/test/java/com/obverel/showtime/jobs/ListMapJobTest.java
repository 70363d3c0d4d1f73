/*
 * Opens the Theatres tab and checks that both places are listed, then taps an address and checks
 * that the started intent's data carries the destination coordinates. Finally it taps Park Theatre
 * and checks that only that place's events are listed.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J07: the places on the list with the map, and a place's directions. */
public class ListMapJobTest extends MainActivityTestCase {

    @Test
    public void listMapShowsThePlacesAndGivesDirections() throws Exception {
        installBrowser();
        launch(null);
        List<String> places = click("Theatres");
        assertTrue("places " + places, places.contains("Central Theatre") && places.contains("Park Theatre"));
        click("Corso Zanardelli 9");
        Intent directions = shadowOf(activity).getNextStartedActivity();
        // Only the daddr part is checked, so the rest of the directions URI may change without
        // failing the test.
        assertTrue(String.valueOf(directions.getData()).contains("daddr=45.5397,10.2212"));
        List<String> events = click("Park Theatre");
        assertTrue("events " + events, events.contains("The Mistress of the Inn") && events.contains("Winter concert")
                && !events.contains("Hamlet"));
    }
}
