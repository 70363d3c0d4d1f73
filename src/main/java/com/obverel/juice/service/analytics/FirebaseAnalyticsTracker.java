package com.obverel.juice.service.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obverel.juice.util.Log;

/**
 * Concrete implementation of the {@link AnalyticsTracker} interface which is responsible for
 * encapsulating the interaction with Firebase Analytics.
 */
public class FirebaseAnalyticsTracker implements AnalyticsTracker {

    /**
     * Log tag used for the unsupported-operation message.
     */
    private static final String TAG = "FirebaseAnalyticsTracker";

    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        // FirebaseAnalytics.getInstance returns the shared instance for the context, so several
        // trackers end up writing to the same Firebase analytics session.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Method to report (view screen) when the user looks at a screen (activity or fragment);
     * it is recommended that this method is called when the screen receives focus for the first
     * time, or when it is revisited (returning from another screen). Tablet screens are reported
     * with a "[tablet] " prefix.
     *
     * @param activity   An {@link Activity} instance that will be used by the underlying analytics
     *                   system to coordinate and synchronize the event tracking.
     * @param screenName The name of the screen to report; cannot be null or blank. Special
     *                   requirements for the format of the name depend on the underlyings service
     *                   framework, but common name formats are such as Activities_Main, or
     *                   Activities_Contact-Us,
     * @param deviceType {@link AnalyticsManager.DeviceType} value where the current interface is
     *                   being displayed.
     */
    @Override
    public void trackScreen(Activity activity, String screenName,
                            AnalyticsManager.DeviceType deviceType) {
        // Uses StringBuilder(String), so a null screenName throws NullPointerException here before
        // anything reaches Firebase.
        StringBuilder finalName = new StringBuilder(screenName);
        if (deviceType == AnalyticsManager.DeviceType.TABLET) {
            // Tablet screens are reported under a separate name, for example "Activities_Main"
            // becomes "[tablet] Activities_Main", so phone and tablet views of the same screen
            // stay apart.
            finalName.insert(0, "[tablet] ");
        }
        // The screen class override is passed as null, so Firebase takes the class name from the
        // activity.
        mFirebaseAnalytics.setCurrentScreen(activity, finalName.toString(), null);
    }

    /**
     * Generates an event for tracking purposes, with additional properties/data; implementation
     * of this method must assume the existence of certain properties (passed in {@link Bundle})
     * and act upon their current value.
     *
     * @param event      A non-null {@link AnalyticsManager.Event} instance that represents the
     *                   activity being reported.
     * @param properties The properties of the event.
     */
    @Override
    public void trackEvent(AnalyticsManager.Event event, Bundle properties) {
        // The event name is passed as is, with no cleaning, so it must already meet Firebase's
        // event-naming rules.
        mFirebaseAnalytics.logEvent(event.getName(), properties);
    }

    /**
     * Sets a single value into the session (tracking) data structure. This tracker does not
     * support this feature.
     *
     * @param key   A non-null or blank key that uniquely identifies the data to set.
     * @param value A non-null or blank value that holds the new data for the key specified.
     */
    @Override
    public void setSessionTrackingValue(String key, String value) {
        // Only a log entry is written; session values are dropped for this tracker.
        Log.i(TAG, "setSessionTrackingValue method is not supported by this tracker " +
                "implementation.");
    }
}
