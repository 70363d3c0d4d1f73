/*
 * Refreshes content and handles call-to-action choices; ARG_TYPE keys the action type in
 * arguments.
 */
package com.obverel.showtime.vipercomponent.timedaction;

/**
 *
 * Presenter for the Timed View
 *
 */
public interface TimedActionPresenter {

    String TAG = "TimedActionPresenter";
    String ARG_TYPE = "type";

    void updateContent();

    void performCallToAction(TimedAction.CallToAction callToAction);
}
