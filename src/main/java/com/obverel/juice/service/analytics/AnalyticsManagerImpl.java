package com.obverel.juice.service.analytics;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * General implementation of the {@link AnalyticsManager} interface. Users interested in collecting
 * analytics data use the implementation to forward data to the respective implementations of
 * {@link AnalyticsTracker} in order to support calls to actually report data to the corresponding
 * third party library.
 */
public class AnalyticsManagerImpl implements AnalyticsManager {

    /**
     * Kept as a HashSet, so adding the same tracker twice keeps one entry and each event reaches
     * it once, and forwarding follows no fixed order between trackers. The set is not
     * synchronized, so adding or removing a tracker while another thread is forwarding can break
     * the loop with a ConcurrentModificationException.
     */
    private Set<AnalyticsTracker> mTrackers = new HashSet<>();

    /**
     * Adds an analytics tracker to the collection for which events and screen views are forwarded.
     * @param tracker The tracker to add.
     */
    @Override
    public void addTracker(AnalyticsTracker tracker) {
        // A tracker that is already present is not added again, so adding it twice cannot double
        // its events. Identity rests on the tracker's equals and hashCode.
        mTrackers.add(tracker);
    }

    /**
     * Removes an analytics tracker from the collection for which events and screen views are
     * forwarded.
     * @param tracker The tracker to remove.
     */
    @Override
    public void removeTracker(AnalyticsTracker tracker) {
        // Removing a tracker that was never added does nothing and throws no error.
        mTrackers.remove(tracker);
    }

    /**
     * Removes all analytics tracker from the collection for which events and screen views are
     * forwarded.
     */
    @Override
    public void removeAllTrackers() {
        mTrackers.clear();
    }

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
     * The incoming screen name is forwarded to
     * {@link #trackScreen(Activity, String, DeviceType)} with
     * the {@link DeviceType#PHONE} type.
     *
     * @param activity   An {@link Activity} instance that will be used by the underlying analytics
     *                   system to coordinate and synchronize the event tracking.
     * @param screenName The name of the screen to report; cannot be null or blank. Special
     *                   requirements for the format of the name depend on the underlying framework,
     *                   but common name formats are such as Activities_Main, or
     *                   Activities_Contact-Us,
     */
    @Override
    public void trackScreen(Activity activity, String screenName) {
        // Every screen passed through this overload is reported as a phone screen. Tablet layouts
        // must call the three-argument form, otherwise trackers such as FirebaseAnalyticsTracker
        // do not add their tablet prefix.
        trackScreen(activity, screenName, DeviceType.PHONE);
    }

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
     *                   being displayed. This value might be used by trackers to determine the
     *                   name that will be reported in the event tracing.
     */
    @Override
    public void trackScreen(Activity activity, String screenName, DeviceType deviceType) {
        // With no trackers registered the call does nothing. An exception thrown by one tracker
        // ends the loop, so the trackers after it in the set do not receive the screen.
        for (AnalyticsTracker tracker : mTrackers) {
            tracker.trackScreen(activity, screenName, deviceType);
        }
    }

    /**
     * Generates an event for tracking purposes, without any extra associated properties and/or
     * data.
     *
     * @param event A non-null {@link Event} instance that represents the
     *              activity being reported.
     */
    @Override
    public void trackEvent(Event event) {
        // An empty Bundle is passed rather than null, so trackers can always read properties
        // without a null check.
        trackEvent(event, new Bundle());
    }

    /**
     * Generates an event for tracking purposes, where the label of the event is reported by
     * the second parameter; this can be useful for expressing additional context data of the
     * event.
     *
     * @param event A non-null {@link Event} instance that represents the
     *              activity being reported.
     * @param label The label value that expresses the context around the Event.
     */
    @Override
    public void trackEvent(Event event, String label) {
        // A new Bundle is built on every call, so the label never carries over between events. A
        // null label is still stored under the LABEL key.
        Bundle b = new Bundle();
        b.putString(Event.Property.LABEL, label);
        trackEvent(event, b);
    }

    /**
     * Generates an event for tracking purposes, with additional properties/data; implementation
     * of this method must assume the existence of certain properties (passed in {@link Bundle})
     * and act upon their current value.
     *
     * @param event      A non-null {@link Event} instance that represents the
     *                   activity being reported.
     * @param properties The properties of the event.
     */
    @Override
    public void trackEvent(Event event, Bundle properties) {
        // The same Bundle instance is handed to every tracker, so a change one tracker makes to it
        // can be seen by the trackers after it.
        for (AnalyticsTracker tracker : mTrackers) {
            tracker.trackEvent(event, properties);
        }
    }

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
    @Override
    public void setSessionTrackingValue(String key, String value) {
        // The key and value go to every tracker unchanged. Each tracker applies its own set,
        // replace and delete rules; FirebaseAnalyticsTracker only logs that it does not support
        // this.
        for (AnalyticsTracker tracker : mTrackers) {
            tracker.setSessionTrackingValue(key, value);
        }
    }

    /**
     * Method to report arbitrary exception types (or stacktraces). Exceptions are not tracked
     * by this implementation.
     *
     * @param e A non null exception or error instance.
     */
    @Override
    public void trackException(Exception e) {
    }
}
