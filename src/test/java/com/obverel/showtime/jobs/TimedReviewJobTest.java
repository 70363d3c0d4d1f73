/*
 * Reopens the main activity four times after the first launch and checks before each reopen that
 * no review prompt is shown. It then finds the prompt in the modal and follows its feedback button
 * to the rating screen.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.List;

import org.junit.Test;

/** J27: the fifth opening of the app asks for a review, and its button opens the rating. */
public class TimedReviewJobTest extends MainActivityTestCase {

    @Test
    public void theFifthOpeningAsksForAReview() throws Exception {
        launch(null);
        // The check runs on openings one to four, and the last reopen makes the fifth opening.
        for (int opening = 2; opening <= 5; opening++) {
            assertFalse(texts(screen()).contains("Ask me later"));
            reopen();
        }
        List<String> prompt = texts(screen().findViewById(R.id.modal_container));
        assertTrue(prompt.toString(), prompt.contains("Do you like the app? Tell us what you think."));

        screen().findViewById(R.id.feedback_button).performClick();
        List<String> review = settle();
        assertTrue(review.toString(), review.contains("How do you like Showtime?"));
    }
}
