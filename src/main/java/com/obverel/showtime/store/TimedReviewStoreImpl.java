/*
 * Keeps the timed review state in a private preference file named after the app package, and
 * decides from that state whether the review prompt is due. Callers increment or reset the opening
 * counter and record the ids of chats they comment in. hasTimedReviewToBeShown compares the
 * matching counter against a threshold read through MetaData, or against the enum default when no
 * setting is found. The show flag is read with a default of true and outranks every threshold:
 * once it is set to false, the prompt is never due. Each write uses apply, so the change reaches
 * the disk later, but reads in the same process see the new value at once.
 */
package com.obverel.showtime.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obverel.juice.service.metadata.MetaData;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the timed review state in its own private preference file; the thresholds come from the
 * settings.
 */
public class TimedReviewStoreImpl implements TimedReviewStore {

    /*Attributes*/
    private static final String SHARED_PREFERENCES_NAME = "_timedReviewPreferences";
    private static final String KEY_SHOW_TIMED_ACTION = "showTimedAction";
    private static final String KEY_OPENING_COUNTER = "openingCounter";
    private static final String KEY_NEGATIVE_FEEDBACK_SENT = "negativeFeedbackSent";
    private static final String KEY_CHAT_COMMENTS_SOCIAL_IDS = "chatCommentsSocialIds";

    private final MetaData mMetaData;
    private final SharedPreferences mSharedPreferences;

    /*Constructors*/

    public TimedReviewStoreImpl(Application application, MetaData metaData) {
        mMetaData = metaData;
        // The package name is the prefix, so a package a.b gets the file
        // a.b_timedReviewPreferences.
        String sharedPreferencesName = application.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = application.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean canShowTimedReview() {
        // A key that was never written reads as true, so a fresh install may show the prompt until
        // setShowTimedAction(false) is called.
        return mSharedPreferences.getBoolean(KEY_SHOW_TIMED_ACTION, true);
    }

    @Override
    public void setShowTimedAction(boolean showTimedAction) {
        mSharedPreferences.edit().putBoolean(KEY_SHOW_TIMED_ACTION, showTimedAction).apply();
    }

    @Override
    public void incrementTimedReviewOpeningCounter() {
        // A missing counter reads as 0, so the first increment stores 1.
        int counter = mSharedPreferences.getInt(KEY_OPENING_COUNTER, 0);
        mSharedPreferences.edit().putInt(KEY_OPENING_COUNTER, counter + 1).apply();
    }

    @Override
    public void resetTimedReviewOpeningCounter() {
        mSharedPreferences.edit().putInt(KEY_OPENING_COUNTER, 0).apply();
    }

    @Override
    public boolean hasNegativeFeedbackBeenSent() {
        return mSharedPreferences.getBoolean(KEY_NEGATIVE_FEEDBACK_SENT, false);
    }

    @Override
    public void setNegativeFeedbackBeenSent(boolean negativeFeedbackBeenSent) {
        mSharedPreferences.edit().putBoolean(KEY_NEGATIVE_FEEDBACK_SENT, negativeFeedbackBeenSent).apply();
    }

    @Override
    public void storeChatCommentSocialId(String socialId) {
        // A copy is stored: the set returned by the preferences must not be changed.
        Set<String> socialIds = new HashSet<>(getChatCommentsSocialIds());
        // HashSet.add ignores an id that is already present, so the size of the stored set is the
        // number of distinct commented chats.
        socialIds.add(socialId);
        mSharedPreferences.edit().putStringSet(KEY_CHAT_COMMENTS_SOCIAL_IDS, socialIds).apply();
    }

    @Override
    public void resetChatCommentsSocialIds() {
        // Removing the key makes getChatCommentsSocialIds fall back to an empty set, so the chat
        // count goes back to 0.
        mSharedPreferences.edit().remove(KEY_CHAT_COMMENTS_SOCIAL_IDS).apply();
    }

    @Override
    public boolean hasTimedReviewToBeShown(ThresholdType thresholdType) {
        if (!canShowTimedReview()) {
            return false;
        }
        int counter;
        // Only the chatting type counts distinct chats. Both opening types read the same opening
        // counter and differ only in the limit they compare it with. For example, with the
        // defaults and 7 openings, the opening type is due (7 ≥ 5) but the negative one is not (7
        // < 20).
        if (thresholdType == ThresholdType.TIMED_REVIEW_CHATTING_THRESHOLD) {
            counter = getChatCommentsSocialIds().size();
        } else {
            counter = mSharedPreferences.getInt(KEY_OPENING_COUNTER, 0);
        }
        return counter >= getThreshold(thresholdType);
    }

    private Set<String> getChatCommentsSocialIds() {
        // When the key is absent, the fresh empty set passed as the default is returned. Callers
        // only read this set or copy it before writing.
        return mSharedPreferences.getStringSet(KEY_CHAT_COMMENTS_SOCIAL_IDS, new HashSet<>());
    }

    private int getThreshold(ThresholdType thresholdType) {
        // A null from MetaData means the setting is unset, so the enum default applies, for
        // example 3 for the chatting type.
        Integer threshold = mMetaData.getValue(thresholdType.getName(), Integer.class);
        return threshold != null ? threshold : thresholdType.getDefaultValue();
    }
}
