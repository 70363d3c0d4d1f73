package com.obverel.showtime.vipercomponent.review;

/**
 * Holds constants for the Review screens.
 */
public interface Review {

    /**
     * Threshold used to show the negative review screen.
     */
    int NEGATIVE_RATING_THRESHOLD = 3;
}
