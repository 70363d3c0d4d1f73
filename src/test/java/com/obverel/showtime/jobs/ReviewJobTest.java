package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;

/**
 * J26: two stars for the theatre lead to the form of what went wrong, which wants a message; the
 * rating and the form go to the server as one feedback.
 */
public class ReviewJobTest extends CustomerJobTestCase {

    @Test
    public void aLowRatingSendsTheFormAsFeedback() throws Exception {
        launch(null);
        click("More");
        assertTrue(clickItem("Review the theatre").contains("How was your evening at Showtime?"));
        screen().findViewById(R.id.rating_bad).performClick();
        assertTrue(settle().contains("Tell us what went wrong, and we will try to do better."));

        assertTrue(press(R.id.main_fragment_container, R.id.send_button).contains("Message is not valid"));
        fill(screen().findViewById(R.id.main_fragment_container), "Anna Rossi", "anna@example.org", "Too cold in the hall");
        press(R.id.main_fragment_container, R.id.send_button);

        List<JsonNode> feedback = server.getFeedback();
        assertEquals(1, feedback.size());
        assertEquals(2, feedback.get(0).path("rating").asInt());
        assertEquals("Too cold in the hall", feedback.get(0).path("message").asText());
        assertEquals("anna@example.org", feedback.get(0).path("email").asText());
    }
}
