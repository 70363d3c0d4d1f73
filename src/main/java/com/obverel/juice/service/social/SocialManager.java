/*
 * Declares asynchronous social operations on ratings, reviews, comments and comment pictures; each
 * returns nothing and reports its outcome through the matching SocialManagerCallback method.
 */
package com.obverel.juice.service.social;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Rating;
import com.obverel.juice.model.Review;

public interface SocialManager {

    /**
     * Outcome handed to callbacks. The implementation reports NETWORK_NOT_AVAILABLE before any
     * request when offline. It maps failure codes 8 and 10 of write operations to
     * USER_NOT_VALIDATED and USER_NOT_ENABLED, maps code 0 of reads and uploads to GENERIC_ERROR,
     * and maps anything else to DEFAULT_ERROR.
     */
    enum ResultCode {

        OK,

        NETWORK_NOT_AVAILABLE,

        USER_NOT_VALIDATED,

        USER_NOT_ENABLED,

        GENERIC_ERROR,

        DEFAULT_ERROR
    }


    void getRatings(String appKey, SocialManagerCallback callback);

    void insertRating(Rating rating, SocialManagerCallback callback);

    void updateRating(Rating rating, SocialManagerCallback callback);

    void getReviewCounts(Application application, SocialManagerCallback callback);

    void getReviews(String appKey, SocialManagerCallback callback);

    void insertReview(Review review, SocialManagerCallback callback);

    void updateReview(Review review, SocialManagerCallback callback);

    void getCommentCounts(Application application, SocialManagerCallback callback);

    void getComments(String appKey, SocialManagerCallback callback);

    void insertComment(Comment comment, SocialManagerCallback callback);

    void insertCommentPicture(String appKey, byte[] picture, SocialManagerCallback callback);
}
