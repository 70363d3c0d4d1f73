package com.obverel.juice.service.analytics;

import android.app.Activity;
import android.os.Bundle;

/**
 * Manages application analytics/data collection for the purpose of usage analysis and tracking.
 */
public interface AnalyticsManager {

    /**
     * Adds an analytics tracker to which events and screen views will be forwarded.
     *
     * @param tracker The tracker to add.
     */
    void addTracker(AnalyticsTracker tracker);

    /**
     * Removes an analytics tracker to which events and screen views are forwarded.
     *
     * @param tracker The tracker to remove.
     */
    void removeTracker(AnalyticsTracker tracker);

    /**
     * Removes all analytics tracker from the collection for which events and screen views are
     * forwarded.
     */
    void removeAllTrackers();

    /**
     * Method to report (view screen) when the user looks at a screen (activity or fragment).
     * It's recommended to call this whenever a screen receives focus.
     *
     * Important to keep in mind that a screenName does NOT belong to a single Activity;
     * a screenName is unique for a given user interface. This means we should report the same
     * screenName whenever the user interface is the same, no matter where such user interface
     * appears in our code; but report different names whenever they behave as different user
     * interfaces. As an example, consider the case where an Activity displays a list, and this
     * list can be flipped to display a second page of results. Right before the flip we will
     * be reporting a screenName of "my_list", but when flipping the list, we report
     * "my_second_list".
     *
     * This overload reports the screen for the {@link DeviceType#PHONE} device type, as
     * {@link #trackScreen(Activity, String, DeviceType)} would.
     *
     * @param activity   An {@link Activity} instance that will be used by the underlying analytics
     *                   system to coordinate and synchronize the event tracking.
     * @param screenName The name of the screen to report; cannot be null or blank. Special
     *                   requirements for the format of the name depend on the underlying service
     *                   framework, but common name formats are such as Activities_Main, or
     *                   Activities_Contact-Us,
     */
    void trackScreen(Activity activity, String screenName);

    /**
     * Method to report (view screen) when the user looks at a screen (activity or fragment).
     * It's recommended to call this whenever a screen receives focus.
     *
     * Important to keep in mind that a screenName does NOT belong to a single Activity;
     * a screenName is unique for a given user interface. This means we should report the same
     * screenName whenever the user interface is the same, no matter where such user interface
     * appears in our code; but report different names whenever they behave as different user
     * interfaces. As an example, consider the case where an Activity displays a list, and this
     * list can be flipped to display a second page of results. Right before the flip we will
     * be reporting a screenName of "my_list", but when flipping the list, we report
     * "my_second_list".
     *
     * @param activity   An {@link Activity} instance that will be used by the underlying analytics
     *                   system to coordinate and synchronize the event tracking.
     * @param screenName The name of the screen to report; cannot be null or blank. Special
     *                   requirements for the format of the name depend on the underlyings service
     *                   framework, but common name formats are such as Activities_Main, or
     *                   Activities_Contact-Us,
     * @param deviceType {@link DeviceType} value where the current interface is
     *                   being displayed. This value might be used by implementations to determine
     *                   the name that will be reported in the event tracing.
     */
    void trackScreen(Activity activity, String screenName, DeviceType deviceType);

    /**
     * Generates an event for tracking purposes, without any extra associated properties and/or
     * data.
     *
     * @param event A non-null {@link Event} instance that represents the
     *              activity being reported.
     */
    void trackEvent(Event event);

    /**
     * Generates an event for tracking purposes, where the label of the event is reported by
     * the second parameter; this can be useful for expressing additional context data of the
     * event.
     *
     * @param event A non-null {@link Event} instance that represents the
     *              activity being reported.
     * @param label The label value that expresses the context around the Event.
     */
    void trackEvent(Event event, String label);

    /**
     * Generates an event for tracking purposes, with additional properties/data; implementation
     * of this method must assume the existence of certain properties (passed in {@link Bundle})
     * and act upon their current value.
     *
     * @param event      A non-null {@link Event} instance that represents the
     *                   activity being reported.
     * @param properties The properties of the event.
     */
    void trackEvent(Event event, Bundle properties);

    /**
     * Method to report arbitrary exception types (or stacktraces).
     *
     * @param e A non null exception or error instance.
     */
    void trackException(Exception e);

    /**
     * Sets a single value into the session (tracking) data structure. The underlying tracking
     * system will append the value(s) set with this method to all further tracking events.
     *
     * Implementations of this method are responsible for using some rules to the values set that
     * may represent scenarios when:
     *  <br/>
     *  <ul>
     *  <li>A new value is set to <code>key</code></li>
     *  <li>An existing value (the value is already set to <code>key</code>) is being replaced</li>
     *  <li>The value is being deleted (<code>value</code> is null or empty)</li>
     *  </ul>
     *
     * @param key A non-null or blank key that uniquely identifies the data to set.
     * @param value A non-null or blank value that holds the new data for the key specified.
     */
    void setSessionTrackingValue(String key, String value);

    /**
     * Contains a list of possible types of devices that can be targeted in the context of any
     * implementation of the {@link AnalyticsManager}.
     */
    enum DeviceType {
        /**
         * Only the two values PHONE and TABLET exist; the single-argument trackScreen overload in
         * AnalyticsManagerImpl always reports PHONE, and FirebaseAnalyticsTracker changes the
         * reported name only for TABLET.
         */
        PHONE,
        TABLET
    }

    /**
     * Defines an "event" that can be reported into any implementation of the analytics system.
     */
    interface Event {

        /**
         * Retrieves the name of the current Event instance that represents the activity reported.
         *
         * @return A non-null and non-blank string that ideally identifies the activity reported.
         */
        String getName();

        /**
         * Keys identifying specific pieces of data that may be reported along with an Event.
         */
        interface Property {

            /**
             * Provides a unique key identifier that can be used to record the category of the
             * reported Event.
             */
            String CATEGORY = "com_obverel_juice_CATEGORY";

            /**
             * Provides a unique key identifier that can be used to record the label that best
             * represents the context of the reported Event.
             */
            String LABEL = "com_obverel_juice_LABEL";
        }
    }
}
