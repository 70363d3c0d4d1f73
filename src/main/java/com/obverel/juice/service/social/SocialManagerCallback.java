/*
 * Receives the outcome of a SocialManager operation, with one method per operation.
 * SocialManagerImpl calls exactly one of them per request. On success it passes the data,
 * ResultCode.OK and a null message; otherwise it passes null data, an error ResultCode and a
 * message.
 */
package com.obverel.juice.service.social;

import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Rating;
import com.obverel.juice.model.Review;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.model.custom.ReviewCount;

public interface SocialManagerCallback {

    void onGetRatingsFinished(Rating[] ratings, SocialManager.ResultCode result, String message);

    void onInsertRatingFinished(Rating rating, SocialManager.ResultCode result, String message);

    void onUpdateRatingFinished(Rating rating, SocialManager.ResultCode result, String message);

    void onGetReviewCountsFinished(ReviewCount[] reviewCounts, SocialManager.ResultCode result, String message);

    void onGetReviewsFinished(Review[] reviews, SocialManager.ResultCode result, String message);

    void onInsertReviewFinished(Review review, SocialManager.ResultCode result, String message);

    void onUpdateReviewFinished(Review review, SocialManager.ResultCode result, String message);

    void onGetCommentCountsFinished(CommentCount[] commentCounts, SocialManager.ResultCode result, String message);

    void onGetCommentsFinished(Comment[] comments, SocialManager.ResultCode result, String message);

    void onInsertCommentFinished(Comment comment, SocialManager.ResultCode result, String message);

    /**
     * Reached both when the picture upload fails and after the follow-up insertComment finishes,
     * so a non-OK result here may come from either step.
     */
    void onInsertCommentPictureFinished(Comment comment, SocialManager.ResultCode result, String message);
}
