/*
 * Fetches timed action content through a callback, resets opening counters, or disables it.
 */
package com.obverel.showtime.vipercomponent.timedaction;

public interface TimedActionInteractor {

    void fetchContent(TimedActionInteractorCallback interactorCallback);

    void resetTimedActionOpeningCounters();

    void disableTimedAction();
}
