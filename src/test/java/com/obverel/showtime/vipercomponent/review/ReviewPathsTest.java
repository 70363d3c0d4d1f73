/*
 * Checks both review paths through ReviewViewModelFactoryImpl, ReviewInteractorImpl and the
 * TimedReviewStoreImpl that the interactor and the test share. The factory builds the view model
 * from an item, a rating, the app name and two flags. setTimedReviewData records the outcome in
 * the shared store, and the test reads that store back directly. DataValidator's FEEDBACK checks
 * feed the factory's error view.
 */
package com.obverel.showtime.vipercomponent.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.resource.ResourceManagerImpl;
import com.obverel.showtime.service.theme.ThemeManagerImpl;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.store.TimedReviewStoreImpl;
import com.obverel.showtime.vipercomponent.review.reviewinteractor.ReviewInteractorImpl;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;
import com.obverel.showtime.vipercomponent.review.reviewviewmodelfactory.ReviewViewModelFactoryImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After a rating the review goes on positively (share, rate in the store, no more timed review) or
 * negatively (a form whose message is needed, a later timed review on its own threshold).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReviewPathsTest {

    private ReviewViewModelFactoryImpl factory;
    private ReviewInteractorImpl interactor;
    private TimedReviewStore timedReviewStore;

    @Before
    public void openTheBundledContent() {
        Application context = RuntimeEnvironment.getApplication();
        ContentStoreImpl contentStore = new ContentStoreImpl();
        MetaDataImpl metaData = new MetaDataImpl(context, contentStore);
        new ContentManagerImpl(context, contentStore, metaData);
        // The interactor gets this same instance, so the test sees what setTimedReviewData writes.
        timedReviewStore = new TimedReviewStoreImpl(context, metaData);
        factory = new ReviewViewModelFactoryImpl(new ResourceManagerImpl(context), new ThemeManagerImpl(context));
        // Customers, sharing and the feedback draft play no part in these paths.
        interactor = new ReviewInteractorImpl(contentStore.loadApplication(), metaData, null, null,
                null, contentStore, null, timedReviewStore);
    }

    @After
    public void release() {
        DatabaseManager.release();
    }

    @Test
    public void aPositiveAppReviewOffersTheStoreAndEndsTheTimedReview() {
        // Uses the first stored item of type 1025 with a rating of 5. The flags are true, false
        // here, and the reverse in the negative test.
        ReviewViewModel viewModel = factory.create(itemOfType(1025), feedback(5),
                interactor.getAppName(), true, false);

        assertTrue(viewModel.isAppReview());
        assertTrue(viewModel.canShowToolbar());
        // The positive label is expected to carry the app name that comes from getAppName.
        assertEquals("Glad you like Showtime. Would you rate it on Google Play?",
                viewModel.getPositiveFeedbackSecondLabel());
        // No sharing title is expected on this path.
        assertNull(viewModel.getSharingFacebookTitle());

        // An opening is counted first. setTimedReviewData(false) then turns the timed review off
        // despite that count.
        timedReviewStore.incrementTimedReviewOpeningCounter();
        interactor.setTimedReviewData(false);
        assertFalse(timedReviewStore.canShowTimedReview());
    }

    @Test
    public void aNegativeTheatreReviewKeepsTheTimedReviewOnItsNegativeThreshold() {
        ReviewViewModel viewModel = factory.create(itemOfType(1024), feedback(2),
                interactor.getAppName(), false, true);

        assertTrue(viewModel.isTheatreReview());
        assertFalse(viewModel.canShowToolbar());
        assertEquals("Review the theatre", viewModel.getTitle());
        // The rating from the feedback passes through unchanged to the view model.
        assertEquals(2, viewModel.getFeedback().getRating());
        assertEquals("Tell us what went wrong, and we will try to do better.",
                viewModel.getNegativeFeedbackSecondLabel());

        // After negative feedback, the timed review stays on and the negative feedback is
        // recorded. One opening is still below the negative threshold, so the review is not due
        // yet.
        timedReviewStore.incrementTimedReviewOpeningCounter();
        interactor.setTimedReviewData(true);
        assertTrue(timedReviewStore.canShowTimedReview());
        assertTrue(timedReviewStore.hasNegativeFeedbackBeenSent());
        assertFalse(timedReviewStore.hasTimedReviewToBeShown(
                TimedReviewStore.ThresholdType.TIMED_REVIEW_NEGATIVE_OPENING_THRESHOLD));
    }

    @Test
    public void theNegativeFormNeedsAMessageAndTakesAnEmailOnlyWhenValid() {
        DataValidator validator = new DataValidator();

        // An empty email and a message of blanks fail, and the error is on the message, so a
        // message that is only whitespace counts as missing.
        assertTrue(validator.hasError(DataValidator.ValidationType.FEEDBACK, form("", "  ")));
        ReviewViewModel error = factory.create(validator.getError());
        assertEquals("Message", error.getErrorField());
        assertEquals("Message is not valid", error.getErrorMessage());

        // An invalid email is flagged even when the message is filled.
        assertTrue(validator.hasError(DataValidator.ValidationType.FEEDBACK, form("ann@", "Too cold")));
        assertEquals("Email", factory.create(validator.getError()).getErrorField());

        // An empty email is accepted, so the email is optional when there is a message.
        assertFalse(validator.hasError(DataValidator.ValidationType.FEEDBACK, form("", "Too cold")));
    }

    /**
     * Uses an item with only its type set as a query example, and returns the first stored item
     * that matches it.
     */
    private Item itemOfType(int type) {
        Item example = new Item();
        example.setType(type);
        return example.queryFirstByExample();
    }

    private Feedback feedback(int rating) {
        Feedback feedback = new Feedback();
        feedback.setRating(rating);
        return feedback;
    }

    /**
     * Builds the negative-feedback form data under the two keys the FEEDBACK check reads.
     */
    private Bundle form(String email, String message) {
        Bundle data = new Bundle();
        data.putString("feedbackSenderEmail", email);
        data.putString("feedbackSenderMessage", message);
        return data;
    }
}
