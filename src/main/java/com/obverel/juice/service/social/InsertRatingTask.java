/*
 * Posts one Rating to the social web service in the background and reports the saved rating or an
 * error to an InsertRatingCallback on the UI thread. insertRating attaches this task's application
 * to the rating, encodes it, sends it and reads the reply. It first reads the reply as a
 * WebServiceException, thrown when an inner exception is present, and otherwise reads it as the
 * stored Rating. doInBackground turns a thrown server exception into a Result with status and
 * message. Any local failure returns null, which onPostExecute reports as code 0 with no message.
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

class InsertRatingTask extends AsyncTask<Rating, Void, InsertRatingTask.Result>
{
	private static final String TAG = "InsertRatingTask";

	public interface InsertRatingCallback
	{
		void onInsertRatingSuccessful(Rating rating);
		void onInsertRatingFailed(int errorCode, String errorMsg);
	}

	/**
	 * Attached to every rating this task sends.
	 */
	private Application application;
	private SocialWebService webService;
	private InsertRatingCallback callback;

	private ObjectMapper mapper;

	public InsertRatingTask(Application application,
			SocialWebService webService, InsertRatingCallback callback)
	{
		this.application = application;
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(Rating... params)
	{
		// Only the first rating given to execute is processed.
		Rating rating = params[0];

		Rating savedRating = null;
		try
		{
			savedRating = insertRating(rating);
		}
		catch (WebServiceException e)
		{
			// Non-null because insertRating throws only after confirming getException() is set.
			String message = e.getException().getMessage();
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			return new Result(null, code, message);
		}

		if (savedRating == null)
		{ // something went wrong trying to insert the rating
			return null;
		}

		// -1 is a filler code; success is signalled by rating being non-null.
		return new Result(savedRating, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		// Order matters: null must be tested before reading result.rating.
		if (result == null)
		{ // something has gone wrong talking to the API.
			callback.onInsertRatingFailed(0, null);
		}
		else if (result.rating != null)
		{ // we inserted the rating successfully.
			callback.onInsertRatingSuccessful(result.rating);
		}
		else
		{ // we received an exception from the API
			callback.onInsertRatingFailed(result.errorCode,
					result.errorMessage);
		}
	}

	private Rating insertRating(Rating rating) throws WebServiceException
	{
		// Overwrites any application already on the caller's rating object, and the change stays
		// visible to the caller.
		rating.setApplication(application);

		String strJson = getPayload(rating);
		// Encoding failed, so the request is skipped and a generic failure results.
		if (strJson == null)
		{
			return null;
		}

		String strResponse = null;
		try
		{
			strResponse = webService.insertRating(strJson);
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
			Log.e(TAG, e, "An error occurred while inserting rating %s", strJson);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while inserting rating %s", strJson);
			return null;
		}
		
		// An empty result from the service ends in the generic failure path.
		if(strResponse == null)
		{
			return null;
		}
		
		try
		{
			// see if we've got an error object in the body
			WebServiceException wsException = mapper.readValue(strResponse, WebServiceException.class);
			// Only a populated inner exception counts as a server error; anything else is read
			// again below as a Rating.
			if (wsException != null && wsException.getException() != null)
			{
				throw wsException;
			}

			// The second parse of the same body yields the rating as stored by the server.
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
			Log.e(TAG, e, "An error occurred while inserting rating %s", strJson);
			return null;
		}
	}

	/**
	 * Returns null instead of throwing, so insertRating can bail out before the request.
	 */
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
	 * A non-null rating means success; otherwise the code and message come from the server's
	 * exception.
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
