package com.obverel.showtime.vipercomponent.review;

import android.os.Bundle;

import com.obverel.juice.model.Feedback;

/**
 * Interactor for Review screens.
 */
public interface ReviewInteractor {

    /**
     * Fetches the content for this instance.
     *
     * @param itemType content item type.
     */
    void fetchContent(int itemType, ReviewInteractorCallback reviewCallback);

    /**
     * @return app name.
     */
    String getAppName();

    /**
     * Inserts feedback in SDK.
     *
     * @param appVersion app version.
     * @param osVersion os version.
     * @param userId user ID.
     * @param rating rating.
     * @param type app/content review.
     * @param callback {@link ReviewInteractorCallback}.
     */
    void insertFeedback(String appVersion,
                        String osVersion,
                        String userId,
                        int rating,
                        Feedback.Type type,
                        ReviewInteractorCallback callback);

    /**
     * Updates feedback in SDK.
     *
     * @param feedback Feedback object.
     * @param callback {@link ReviewInteractorCallback}.
     */
    void updateFeedback(Feedback feedback, ReviewInteractorCallback callback);

    /**
     * Shares an app item.
     *
     * @param itemType item type.
     * @param shareParams extra share params.
     */
    void share(int itemType, Bundle shareParams);

    /**
     * Persists data when the timed review screen is displayed (domain logic).
     *
     * @param isNegativeReview whether we are showing a negative or positive timed review.
     */
    void setTimedReviewData(boolean isNegativeReview);

    /**
     * Resets the timed review data.
     */
    void resetTimedReviewData();

    /**
     * Gets the internal SDK feedback.
     */
    Feedback getFeedback();

    /**
     * Stores the internal SDK feedback.
     *
     * @param feedback {@link Feedback}.
     */
    void storeFeedback(Feedback feedback);

    /**
     * Deletes the SDK feedback.
     */
    void deleteFeedback();
}
