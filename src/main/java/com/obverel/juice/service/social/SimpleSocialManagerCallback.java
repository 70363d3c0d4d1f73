/*
 * Abstract adapter for SocialManagerCallback. Each callback it overrides only writes a verbose log
 * line, so a subclass overrides just the results it cares about and the rest are ignored. Every
 * method receives the payload, a SocialManager.ResultCode and an error message, but none of them
 * reads these arguments.
 */
package com.obverel.juice.service.social;

import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Rating;
import com.obverel.juice.model.Review;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.model.custom.ReviewCount;
import com.obverel.juice.util.Log;

public abstract class SimpleSocialManagerCallback implements
		SocialManagerCallback
{
	/**
	 * Used both as the log tag and as the message prefix. For example, onGetReviewsFinished logs
	 * "SimpleSocialManagerCallback.onGetReviewsFinished called".
	 */
	private static final String TAG = "SimpleSocialManagerCallback";

	@Override
	public void onGetRatingsFinished(Rating[] ratings,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		// The log line is the only effect, so an override does not need to call super.
		Log.v(TAG, TAG + ".onGetRatingsFinished called");
		
	}

	@Override
	public void onInsertRatingFinished(Rating rating,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onInsertRatingFinished called");
		
	}

	@Override
	public void onUpdateRatingFinished(Rating rating,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onUpdateRatingFinished called");
		
	}

	@Override
	public void onGetReviewCountsFinished(ReviewCount[] reviewCounts,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		// Review counts are passed through unread, like every other payload in this class.
		Log.v(TAG, TAG + ".onGetReviewCountsFinished called");
		
	}

	@Override
	public void onGetReviewsFinished(Review[] reviews,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onGetReviewsFinished called");
		
	}

	@Override
	public void onInsertReviewFinished(Review review,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onInsertReviewFinished called");
		
	}

	@Override
	public void onUpdateReviewFinished(Review review,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onUpdateReviewFinished called");
		
	}

	@Override
	public void onGetCommentsFinished(Comment[] comments,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onGetCommentsFinished called");
		
	}

	@Override
	public void onGetCommentCountsFinished(CommentCount[] commentCounts,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onGetCommentCountsFinished called");
		
	}

	@Override
	public void onInsertCommentFinished(Comment comment,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		Log.v(TAG, TAG + ".onInsertCommentFinished called");
		
	}

	@Override
	public void onInsertCommentPictureFinished(Comment originalComment,
			SocialManager.ResultCode resultCode,
			String errorMessage)
	{
		// Its payload is the comment itself rather than a picture, and it is ignored here like
		// every other argument.
		Log.v(TAG, TAG + ".onInsertCommentPictureFinished called");
		
	}
}
