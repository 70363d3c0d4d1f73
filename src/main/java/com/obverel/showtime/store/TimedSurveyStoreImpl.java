/*
 * Keeps the timed survey state in a private preference file named after the app package, and tells
 * whether the survey is due. Callers increment or reset the opening counter.
 * hasTimedSurveyToBeShown compares that counter with the threshold from MetaData, or with 3 when
 * the setting is unset, but only while the show flag (true by default) has not been cleared.
 * Writes use apply, so reads in the same process see them immediately.
 */
package com.obverel.showtime.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obverel.juice.service.metadata.MetaData;

/**
 * Keeps the timed survey state in its own private preference file; the threshold comes from the
 * settings.
 */
public class TimedSurveyStoreImpl implements TimedSurveyStore {

    /*Attributes*/
    private static final String SHARED_PREFERENCES_NAME = "_timedSurveyPreferences";
    private static final String KEY_SHOW_TIMED_SURVEY = "showTimedSurvey";
    private static final String KEY_OPENING_COUNTER = "openingCounter";

    private final MetaData mMetaData;
    private final SharedPreferences mSharedPreferences;

    /*Constructors*/

    public TimedSurveyStoreImpl(Application application, MetaData metaData) {
        mMetaData = metaData;
        String sharedPreferencesName = application.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = application.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean canShowTimedSurvey() {
        return mSharedPreferences.getBoolean(KEY_SHOW_TIMED_SURVEY, true);
    }

    @Override
    public void setShowTimedSurvey(boolean showTimedSurvey) {
        mSharedPreferences.edit().putBoolean(KEY_SHOW_TIMED_SURVEY, showTimedSurvey).apply();
    }

    @Override
    public void incrementSurveyOpeningCounter() {
        // A missing counter reads as 0, so the first recorded opening stores 1.
        int counter = mSharedPreferences.getInt(KEY_OPENING_COUNTER, 0);
        mSharedPreferences.edit().putInt(KEY_OPENING_COUNTER, counter + 1).apply();
    }

    @Override
    public void resetSurveyOpeningCounter() {
        mSharedPreferences.edit().putInt(KEY_OPENING_COUNTER, 0).apply();
    }

    @Override
    public boolean hasTimedSurveyToBeShown() {
        if (!canShowTimedSurvey()) {
            return false;
        }
        // The threshold is fetched on every call, and a null from MetaData falls back to
        // DEFAULT_OPENING_THRESHOLD. With that default of 3, the survey becomes due on the third
        // recorded opening. It stays due until the counter is reset or the flag is cleared.
        Integer threshold = mMetaData.getValue(OPENING_THRESHOLD_KEY, Integer.class);
        int openings = mSharedPreferences.getInt(KEY_OPENING_COUNTER, 0);
        return openings >= (threshold != null ? threshold : DEFAULT_OPENING_THRESHOLD);
    }
}
