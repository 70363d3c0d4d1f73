package com.obverel.showtime.vipercomponent.review;

import android.os.Bundle;

import com.obverel.juice.model.Feedback;

/**
 * Presenter for review screens.
 */
public interface ReviewPresenter {

    /**
     * Updates the content of the screen.
     * Call after the view has been attached.
     */
    void updateContent();

    /**
     * Goes back from this screen (back button).
     */
    void goBack();

    /**
     * Updates the content of the screen after a rating is sent.
     *
     * @param feedback {@link Feedback}.
     * @param ratingKey rating key.
     */
    void updateContentAfterRating(Feedback feedback, String ratingKey);

    /**
     * Sends rating.
     *
     * @param rating rating selected by user.
     * @param type app/content.
     */
    void sendRating(int rating, Feedback.Type type);

    /**
     * Opens play store app page, if available.
     */
    void openPlayStore();

    /**
     * Shares app item from review screen.
     *
     * @param shareParams param bundle.
     */
    void share(Bundle shareParams);

    /**
     * Method to be called on closing the timed review, after a feedback has been sent.
     */
    void closeReviewAfterFeedback();

    /**
     * Method to be called on closing the timed review, before a feedback has been sent.
     */
    void closeReviewBeforeFeedback();

    /**
     * Called when user submits a feedback.
     *
     * @param feedback user feedback.
     */
    void sendFeedback(Feedback feedback, String appVersion, String osVersion, String userId);
}
