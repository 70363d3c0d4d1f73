package com.obverel.showtime.store;

/**
 * State of the timed survey: the campaign survey offered after the app has been opened a number
 * of times (the threshold).
 */
public interface TimedSurveyStore {

    /*TAG*/
    String TAG = TimedSurveyStore.class.getSimpleName();

    /**
     * Setting with the number of openings before the survey, and its default when unset.
     */
    String OPENING_THRESHOLD_KEY = "com.obverel.juice.timedSurveyOpeningThreshold";
    /**
     * By default the survey is due on the third opening.
     */
    int DEFAULT_OPENING_THRESHOLD = 3;

    /**
     * False once the survey has been sent or turned off.
     */
    boolean canShowTimedSurvey();

    /**
     * False keeps hasTimedSurveyToBeShown false. The opening counter keeps counting.
     */
    void setShowTimedSurvey(boolean showTimedSurvey);

    void incrementSurveyOpeningCounter();

    /**
     * Sets the counter back to 0, so the threshold must be reached again.
     */
    void resetSurveyOpeningCounter();

    /**
     * True when the survey may be shown and the openings have reached the threshold.
     */
    boolean hasTimedSurveyToBeShown();
}
