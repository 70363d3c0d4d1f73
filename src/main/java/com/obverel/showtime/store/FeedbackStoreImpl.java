/*
 * Keeps a single Feedback as Jackson JSON under one fixed key, in a private SharedPreferences file
 * named after the package. Each store overwrites the previous value, and delete wipes the whole
 * file.
 */
package com.obverel.showtime.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.util.Log;

import java.io.IOException;

import org.json.JSONObject;

public class FeedbackStoreImpl implements FeedbackStore {

    /*Attributes*/
    private static final String SHARED_PREFERENCES_NAME = "_feedbackPreferences";
    private static final String PREFERENCES_KEY = "feedback";

    private Application mApplication;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    /*Constructors*/

    public FeedbackStoreImpl(Application application) {
        mApplication = application;
        mObjectMapper = new ObjectMapper();
        initSharedPreferences();
    }

    /*Private methods*/
    private void initSharedPreferences() {
        String sharedPreferencesName = mApplication.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }


    @Override
    public Feedback getFeedback() {
        Feedback feedback = null;
        try {
            // When nothing is stored, the default is the JSON literal null, which Jackson maps to
            // a null Feedback. A missing entry therefore returns null, and a parse error also
            // returns null after being logged.
            String feedbackString = mSharedPreferences.getString(PREFERENCES_KEY, JSONObject.NULL.toString());
            feedback = mObjectMapper.readValue(feedbackString, Feedback.class);
        } catch (IOException e) {
            Log.e(TAG, "Error occurred while getting feedback!", e);
        }

        return feedback;
    }

    @Override
    public void storeFeedback(Feedback feedback) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String feedbackString = mObjectMapper.writeValueAsString(feedback);
            // Writing under the fixed key replaces any earlier feedback; apply() writes to disk
            // asynchronously.
            editor.putString(PREFERENCES_KEY, feedbackString);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error occurred while storing feedback!", e);
        }
    }

    @Override
    public void deleteFeedback() {
        // The file holds only the feedback key, so clearing it removes just that entry and
        // getFeedback then returns null.
        mSharedPreferences.edit().clear().apply();
    }
}
