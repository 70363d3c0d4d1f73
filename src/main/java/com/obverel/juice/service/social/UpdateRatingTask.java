/*
 * Runs the rating update on a background thread and delivers one callback call on the UI thread.
 * doInBackground passes the first rating to updateRating, which stamps it with the task's
 * application, serializes it, posts it and decodes the answer; the outcome is wrapped in a Result
 * for onPostExecute to dispatch. Local failures yield a null Result, while an error object in the
 * response body is thrown as WebServiceException and becomes a Result holding the server's status
 * and message.
 */
package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Rating;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Updates one rating off the UI thread and reports the saved rating or the failure to the
 * callback.
 */
class UpdateRatingTask extends AsyncTask<Rating, Void, UpdateRatingTask.Result>
{
	private static final String TAG = "UpdateRatingTask";

	public interface UpdateRatingCallback
	{
		void onUpdateRatingSuccessful(Rating rating);
		void onUpdateRatingFailed(int errorCode, String errorMsg);
	}

	/**
	 * Stamped onto each rating before serialization, so the caller's Rating object is modified.
	 */
	private Application application;
	private SocialWebService webService;
	private UpdateRatingCallback callback;

	private ObjectMapper mapper;

	public UpdateRatingTask(Application application,
			SocialWebService webService, UpdateRatingCallback callback)
	{
		this.application = application;
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(Rating... params)
	{
		// Only the first rating is used; executing with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		Rating rating = params[0];

		Rating savedRating = null;
		try
		{
			savedRating = updateRating(rating);
		}
		catch (WebServiceException e)
		{
			// updateRating rethrows only objects whose getException() was checked non-null, so
			// these calls have a target; the inner status becomes errorCode.
			String message = e.getException().getMessage();
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			return new Result(null, code, message);
		}

		if (savedRating == null)
		{ // something went wrong trying to update the rating
			return null;
		}

		return new Result(savedRating, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (result == null)
		{ // something has gone wrong talking to the API.
			// Code 0 and a null message cover every failure without a server error object:
			// encoding, transport, a null response or undecodable JSON.
			callback.onUpdateRatingFailed(0, null);
		}
		else if (result.rating != null)
		{ // we updated the rating successfully.
			callback.onUpdateRatingSuccessful(result.rating);
		}
		else
		{ // we received an exception from the API
			callback.onUpdateRatingFailed(result.errorCode,
					result.errorMessage);
		}
	}

	private Rating updateRating(Rating rating) throws WebServiceException
	{
		// Overwrites any application the rating already carried.
		rating.setApplication(application);

		String strJson = getPayload(rating);
		if (strJson == null)
		{
			return null;
		}

		String strResponse = null;
		try
		{
			// Jackson's parse and mapping exceptions extend IOException, so their catches must
			// stay ahead of the IOException catch or the code will not compile.
			strResponse = webService.updateRating(strJson);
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
			Log.e(TAG, e, "An error occurred while updating rating %s", strJson);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while updating rating %s", strJson);
			return null;
		}
		
		if(strResponse == null)
		{
			return null;
		}
		
		try
		{
			// see if we've got an error object in the body
			WebServiceException wsException = mapper.readValue(strResponse, WebServiceException.class);
			// A non-null exception member means the server answered with an error, thrown up to
			// doInBackground; otherwise the same body is read again as the saved Rating.
			if (wsException != null && wsException.getException() != null)
			{
				throw wsException;
			}

			return mapper.readValue(strResponse, Rating.class);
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
			Log.e(TAG, e, "An error occurred while updating rating %s", strJson);
			return null;
		}
	}

	private String getPayload(Rating rating)
	{
		try
		{
			return mapper.writeValueAsString(rating);
		}
		catch (JsonProcessingException e)
		{
			Log.e(TAG, e, "An error occurred while encoding object: %s", rating);
			return null;
		}
	}

	/**
	 * Built only in doInBackground; onPostExecute checks rating first, and reads errorCode and
	 * errorMessage only when it is null.
	 */
	class Result
	{
		Rating rating;
		int errorCode;
		String errorMessage;

		public Result(Rating rating, int errorCode)
		{
			this(rating, errorCode, null);
		}

		public Result(Rating rating, int errorCode, String errorMessage)
		{
			this.rating = rating;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
