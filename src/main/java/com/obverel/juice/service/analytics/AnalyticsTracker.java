package com.obverel.juice.service.analytics;

import android.app.Activity;
import android.os.Bundle;

/**
 * Defines a client for tracking system for user interactions such as tracking user views
 * or events.
 */
public interface AnalyticsTracker {

    /**
     * Method to report (view screen) when the user looks at a screen (activity or fragment);
     * it is recommended that this method is called when the screen receives focus for the first
     * time, or when it is revisited (returning from another screen).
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
    void trackScreen(Activity activity, String screenName, AnalyticsManager.DeviceType deviceType);

    /**
     * Generates an event for tracking purposes, with additional properties/data; implementation
     * of this method must assume the existence of certain properties (passed in {@link Bundle})
     * and act upon their current value.
     *
     * @param event      A non-null {@link AnalyticsManager.Event} instance that represents the
     *                   activity being reported.
     * @param properties The properties of the event.
     */
    void trackEvent(AnalyticsManager.Event event, Bundle properties);

    /**
     * Sets a single value into the session (tracking) data structure. The underlying tracking
     * system will append the value(s) set with this method to all further tracking events.
     *
     * @param key   A non-null or blank key that uniquely identifies the data to set.
     * @param value A non-null or blank value that holds the new data for the key specified.
     */
    void setSessionTrackingValue(String key, String value);
}
