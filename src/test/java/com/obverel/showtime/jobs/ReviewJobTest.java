package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obverel.showtime.R;

import java.util.List;

import org.junit.Test;

/**
 * J26: two stars for the theatre lead to the form of what went wrong, which wants a message; five
 * for the app lead to sharing it by e-mail with its link. The server keeps both ratings and the form.
 */
public class ReviewJobTest extends CustomerJobTestCase {

    @Test
    public void ratingsGoToTheServerAndAGoodOneIsShared() throws Exception {
        launch(null);
        click("More");
        assertTrue(clickItem("Review the theatre").contains("How was your evening at Showtime?"));
        // The stars show their theme's images (an unknown key gives a 1x1 empty one).
        assertTrue(((ImageView) screen().findViewById(R.id.rating_bad)).getDrawable().getIntrinsicWidth() > 1);
        // Two stars for the theatre open the complaint form.
        screen().findViewById(R.id.rating_bad).performClick();
        assertTrue(settle().contains("Tell us what went wrong, and we will try to do better."));
        // Sending without a message is refused.
        assertTrue(press(R.id.main_fragment_container, R.id.send_button).contains("Message is not valid"));
        fill(screen().findViewById(R.id.main_fragment_container), "Anna Rossi", "anna@example.org", "Too cold in the hall");
        press(R.id.main_fragment_container, R.id.send_button);

        // Two backs leave the form and the review screen and return to the More list.
        activity.onBackPressed();
        activity.onBackPressed();
        settle();
        clickItem("Rate the app");
        screen().findViewById(R.id.rating_best).performClick();
        assertTrue(settle().contains("Rate on Google Play"));
        screen().findViewById(R.id.email).performClick();
        settle();
        // The share goes through a chooser; the e-mail intent is its EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The app link is URL-encoded as the "link" parameter of the server's /link.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Have a look at Showtime, the app for the theatre: http://127.0.0.1:18080/link?link=http%3A%2F%2F127.0.0.1%3A18080%2Fapp"));

        // The theatre rating comes first with the form's fields, then the app rating.
        List<JsonNode> feedback = server.getFeedback();
        assertEquals(2, feedback.size());
        assertEquals(2, feedback.get(0).path("rating").asInt());
        assertEquals("Too cold in the hall", feedback.get(0).path("message").asText());
        assertEquals("anna@example.org", feedback.get(0).path("email").asText());
        assertEquals("APP", feedback.get(1).path("type").asText());
        assertEquals(5, feedback.get(1).path("rating").asInt());
    }
}
