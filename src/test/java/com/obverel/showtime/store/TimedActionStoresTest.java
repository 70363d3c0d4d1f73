/*
 * Checks when the timed review and the timed survey become due. Each store counts openings, or
 * distinct chat ids, and compares the count with a threshold read through the MetaData given to
 * its constructor. A reset or turning the action off clears the result. Each test puts its
 * settings into mSettings before it builds a store, so the store sees the test value whenever it
 * reads it. Keys a test leaves out exercise the ThresholdType defaults.
 */
package com.obverel.showtime.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.store.TimedReviewStore.ThresholdType;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The thresholds of the timed review and survey: read from the settings, with defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimedActionStoresTest {

    /**
     * Maps setting keys to their text values. A key missing here makes getValue return null, and
     * the tests rely on that to reach the default thresholds.
     */
    private final Map<String, String> mSettings = new HashMap<>();

    /** Settings as MetaData gives them: text values converted to the requested type. */
    private final MetaData mMetaData = new MetaData() {
        // The three initialization hooks do nothing, because every value comes straight from
        // mSettings.
        @Override public void initializeFromConfiguration() { }
        @Override public void initializeFromDatabase() { }
        @Override public void updateFromDatabase() { }
        // Integer.valueOf parses the text, so every stored value must be a decimal integer. For
        // example, "2" becomes Integer 2. The cast throws ClassCastException if a store asks for a
        // type that cannot hold an Integer.
        @Override public <T> T getValue(String key, Class<T> targetType) {
            String value = mSettings.get(key);
            return value == null ? null : targetType.cast(Integer.valueOf(value));
        }
    };

    /**
     * Every store in these tests is built on this Robolectric application context.
     */
    private final Application mApplication = RuntimeEnvironment.getApplication();

    @Test
    public void reviewIsDueOnceTheOpeningsReachTheSetThresholdAndNotAfterAReset() {
        // With a threshold of 2, one increment leaves the count at 1, which is below 2, and a
        // second increment reaches it.
        mSettings.put(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD.getName(), "2");
        TimedReviewStore store = new TimedReviewStoreImpl(mApplication, mMetaData);

        store.incrementTimedReviewOpeningCounter();
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));
        store.incrementTimedReviewOpeningCounter();
        assertTrue(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));
        // Without its own setting the negative threshold falls back to its default.
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_NEGATIVE_OPENING_THRESHOLD));

        // The reset brings the count back below the threshold, so the same type stops being due.
        store.resetTimedReviewOpeningCounter();
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));
    }

    @Test
    public void reviewUsesTheDefaultOpeningThresholdAndStopsOnceTurnedOff() {
        TimedReviewStore store = new TimedReviewStoreImpl(mApplication, mMetaData);
        // The loop runs one time fewer than the default. If the default were 5, it would increment
        // 4 times and leave the count one short of the threshold.
        for (int i = 1; i < ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD.getDefaultValue(); i++) {
            store.incrementTimedReviewOpeningCounter();
        }
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));
        store.incrementTimedReviewOpeningCounter();
        assertTrue(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));

        // Turning the timed action off overrides a threshold that has already been reached, as the
        // last assertion shows.
        store.setShowTimedAction(false);
        assertFalse(store.canShowTimedReview());
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_OPENING_THRESHOLD));
    }

    @Test
    public void chattingThresholdCountsEachChatOnce() {
        mSettings.put(ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD.getName(), "2");
        TimedReviewStore store = new TimedReviewStoreImpl(mApplication, mMetaData);

        // Storing the same social id twice counts as one chat, so the count stays at 1 against a
        // threshold of 2. The next call adds a second id and reaches the threshold.
        store.storeChatCommentSocialId("chat-1");
        store.storeChatCommentSocialId("chat-1");
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD));
        store.storeChatCommentSocialId("chat-2");
        assertTrue(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD));

        // Clearing the stored ids brings the chat count back to zero.
        store.resetChatCommentsSocialIds();
        assertFalse(store.hasTimedReviewToBeShown(ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD));
    }

    @Test
    public void surveyIsDueAtItsThresholdUntilTurnedOff() {
        // The survey reads its threshold under its own key. With the threshold at 1, zero openings
        // are not due and one opening is.
        mSettings.put(TimedSurveyStore.OPENING_THRESHOLD_KEY, "1");
        TimedSurveyStore store = new TimedSurveyStoreImpl(mApplication, mMetaData);

        assertFalse(store.hasTimedSurveyToBeShown());
        store.incrementSurveyOpeningCounter();
        assertTrue(store.hasTimedSurveyToBeShown());

        // Once the survey is switched off, it is not due even though its threshold has been
        // reached.
        store.setShowTimedSurvey(false);
        assertFalse(store.canShowTimedSurvey());
        assertFalse(store.hasTimedSurveyToBeShown());
    }
}
