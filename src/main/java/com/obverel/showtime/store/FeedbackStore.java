/*
 * Contract for keeping one Feedback object that can be read, replaced or deleted.
 */
package com.obverel.showtime.store;

import com.obverel.juice.model.Feedback;

public interface FeedbackStore {

    /*TAG*/
    String TAG = FeedbackStore.class.getSimpleName();

    /* Methods */
    Feedback getFeedback();

    void storeFeedback(Feedback feedback);

    void deleteFeedback();
}
