/*
 * Wires the real timed review and timed survey stores to the Robolectric application and drives
 * them through the interactors that use them: chat, review, survey and user. Every other
 * dependency of those interactors is passed as null. Each test builds its own store, and the
 * survey test counts openings with openUntilDue so that it does not depend on the value of the
 * default threshold.
 */
package com.obverel.showtime.vipercomponent.timedaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.store.TimedReviewStoreImpl;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.store.TimedSurveyStoreImpl;
import com.obverel.showtime.vipercomponent.chat.chatinteractor.ChatInteractorImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionreviewinteractor.TimedActionReviewInteractorImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionsurveyinteractor.TimedActionSurveyInteractorImpl;
import com.obverel.showtime.vipercomponent.user.userinteractor.UserInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * When the timed review and the timed survey are due, and how "ask me later", "no thanks" and a
 * logout change that. No threshold is set, so the defaults apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimedActionsTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Returns null for every key and does nothing on initialization, so every store that reads a
     * setting from it gets null.
     */
    private final MetaData noSettings = new MetaData() {
        @Override public void initializeFromConfiguration() { }
        @Override public void initializeFromDatabase() { }
        @Override public void updateFromDatabase() { }
        @Override public <T> T getValue(String key, Class<T> targetType) {
            return null;
        }
    };

    @Test
    public void theReviewIsDueAfterCommentsInThreeChatsUntilDeferredOrRefused() {
        TimedReviewStoreImpl store = new TimedReviewStoreImpl(application, noSettings);
        // Only the timed review store takes part in counting the chats.
        ChatInteractorImpl chat = new ChatInteractorImpl(null, null, store, null, null);
        TimedActionReviewInteractorImpl timedReview = new TimedActionReviewInteractorImpl(store);

        // Four calls with three distinct ids: the review is not due after chat-1, chat-2, chat-2,
        // but it is due once chat-3 is stored.
        chat.storeChatCommentSocialId("chat-1");
        chat.storeChatCommentSocialId("chat-2");
        chat.storeChatCommentSocialId("chat-2");
        assertFalse(chat.hasTimedReviewToBeShown());
        chat.storeChatCommentSocialId("chat-3");
        assertTrue(chat.hasTimedReviewToBeShown());

        // Ask me later: the count starts again.
        timedReview.resetTimedActionOpeningCounters();
        assertFalse(chat.hasTimedReviewToBeShown());

        // After the reset, the same three ids are needed again before the review is due.
        for (String socialId : new String[] {"chat-1", "chat-2", "chat-3"}) {
            chat.storeChatCommentSocialId(socialId);
        }
        assertTrue(chat.hasTimedReviewToBeShown());

        // No thanks: never again, whatever the count.
        timedReview.disableTimedAction();
        for (String socialId : new String[] {"chat-1", "chat-2", "chat-3", "chat-4"}) {
            chat.storeChatCommentSocialId(socialId);
        }
        // After disableTimedAction, the store forbids the review outright, and four more comments
        // do not change that.
        assertFalse(store.canShowTimedReview());
        assertFalse(chat.hasTimedReviewToBeShown());
    }

    @Test
    public void theSurveyIsDueAfterEnoughOpeningsUntilRefusedAndAgainAfterALogout() {
        TimedSurveyStore store = new TimedSurveyStoreImpl(application, noSettings);
        TimedActionSurveyInteractorImpl timedSurvey = new TimedActionSurveyInteractorImpl(store);
        // The logout only touches the survey state here.
        UserInteractorImpl user = new UserInteractorImpl(null, null, null, null, null, null, store);

        // More than one opening is needed, so the survey is not due on a fresh store.
        int openings = openUntilDue(store);
        assertTrue(openings > 1);

        // Resetting the counters clears the due state right away.
        timedSurvey.resetTimedActionOpeningCounters();
        assertFalse(store.hasTimedSurveyToBeShown());

        openUntilDue(store);
        // Disables the survey right after it becomes due; one more opening afterwards still does
        // not make it due.
        timedSurvey.disableTimedAction();
        assertFalse(store.canShowTimedSurvey());
        store.incrementSurveyOpeningCounter();
        assertFalse(store.hasTimedSurveyToBeShown());

        // The logout path, through resetSurveySettings, allows the survey again, but it is not yet
        // due.
        user.resetSurveySettings();
        assertTrue(store.canShowTimedSurvey());
        assertFalse(store.hasTimedSurveyToBeShown());
        // It takes the same number of openings as on the fresh store, so the logout also resets
        // the opening counter.
        assertEquals(openings, openUntilDue(store));
    }

    /**
     * Counts the openings until the survey is due, and stops at 100 so that a store which never
     * becomes due still ends the loop. For example, if the survey becomes due after five openings,
     * this returns 5.
     */
    private int openUntilDue(TimedSurveyStore store) {
        int openings = 0;
        while (!store.hasTimedSurveyToBeShown() && openings < 100) {
            store.incrementSurveyOpeningCounter();
            openings++;
        }
        return openings;
    }
}
