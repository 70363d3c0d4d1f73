/*
 * Pushes an edited review to the social web service from a background thread and reports back
 * through one callback call on the UI thread. updateReview sets the task's application on the
 * review, serializes it, posts it and decodes the reply; doInBackground wraps that in a Result,
 * and onPostExecute picks the callback method from it. Any failure before a usable reply gives a
 * null Result, whereas an error object in the body arrives as a WebServiceException whose status
 * and message are passed on.
 */
package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Review;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Updates one review off the UI thread and reports the saved review or the failure to the
 * callback.
 */
class UpdateReviewTask extends AsyncTask<Review, Void, UpdateReviewTask.Result>
{
	private static final String TAG = "UpdateReviewTask";

	public interface UpdateReviewCallback
	{
		void onUpdateReviewSuccessful(Review review);
		void onUpdateReviewFailed(int errorCode, String errorMsg);
	}

	/**
	 * Assigned to every review handled, which mutates the caller's Review.
	 */
	private Application application;
	private SocialWebService webService;
	private UpdateReviewCallback callback;

	private ObjectMapper mapper;

	public UpdateReviewTask(Application application,
			SocialWebService webService, UpdateReviewCallback callback)
	{
		this.application = application;
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(Review... params)
	{
		// Only params[0] is handled; extra reviews are ignored and an empty call throws
		// ArrayIndexOutOfBoundsException.
		Review review = params[0];

		Review savedReview = null;
		try
		{
			savedReview = updateReview(review);
		}
		catch (WebServiceException e)
		{
			// Non-null here, since updateReview throws only after checking getException() against
			// null.
			String message = e.getException().getMessage();
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			return new Result(null, code, message);
		}

		if (savedReview == null)
		{
			return null;
		}

		// -1 merely fills errorCode; it is never read because review is non-null.
		return new Result(savedReview, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (result == null)
		{ // something has gone wrong talking to the API.
			// Reported as code 0 with no message for encoding, transport, null-response and JSON
			// decoding failures alike.
			callback.onUpdateReviewFailed(0, null);
		}
		else if (result.review != null)
		{
			callback.onUpdateReviewSuccessful(result.review);
		}
		else
		{
			callback.onUpdateReviewFailed(result.errorCode,
					result.errorMessage);
		}
	}

	private Review updateReview(Review review) throws WebServiceException
	{
		review.setApplication(application);

		String strJson = getPayload(review);
		if (strJson == null)
		{
			return null;
		}

		String strResponse = null;
		try
		{
			// The two Jackson catches come before IOException because both are its subclasses;
			// reversing them would not compile.
			strResponse = webService.updateReview(strJson);
		}
		catch (JsonParseException e)
		{
			Log.e(TAG, e, "JSON error occurred while decoding response %s", strResponse);
			return null;
		}
		catch (JsonMappingException e)
		{
			Log.e(TAG, e, "JSON error occurred while decoding response %s", strResponse);
			return null;
		}
		catch (IOException e)
		{
			Log.e(TAG, e, "An error occurred while updating review %s", strJson);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while updating review %s", strJson);
			return null;
		}
		
		if(strResponse == null)
		{
			return null;
		}
		
		try
		{
			// does the response contain an error object?
			WebServiceException wsException = mapper.readValue(strResponse, WebServiceException.class);
			// Only an error wrapper with a non-null inner exception counts as a server error; any
			// other body is decoded a second time as the saved Review.
			if (wsException != null && wsException.getException() != null)
			{
				throw wsException;
			}

			return mapper.readValue(strResponse, Review.class);
		}
		catch (JsonParseException e)
		{
			Log.e(TAG, e, "JSON error occurred while decoding response %s", strResponse);
			return null;
		}
		catch (JsonMappingException e)
		{
			Log.e(TAG, e, "JSON error occurred while decoding response %s", strResponse);
			return null;
		}
		catch (IOException e)
		{
			Log.e(TAG, e, "An error occurred while updating review %s", strJson);
			return null;
		}
	}

	private String getPayload(Review review)
	{
		try
		{
			return mapper.writeValueAsString(review);
		}
		catch (JsonProcessingException e)
		{
			Log.e(TAG, e, "An error occurred while encoding object: %s", review);
			return null;
		}
	}

	/**
	 * onPostExecute tests review first, so errorCode and errorMessage matter only when review is
	 * null.
	 */
	class Result
	{
		Review review;
		int errorCode;
		String errorMessage;

		public Result(Review review, int errorCode)
		{
			this(review, errorCode, null);
		}

		public Result(Review review, int errorCode, String errorMessage)
		{
			this.review = review;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
