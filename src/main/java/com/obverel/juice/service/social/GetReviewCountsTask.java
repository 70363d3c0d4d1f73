package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.custom.ReviewCount;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Fetches the review counts of the given applications off the UI thread and reports the outcome
 * to the callback on the UI thread.
 */
class GetReviewCountsTask extends AsyncTask<Application, Void, GetReviewCountsTask.Result>
{
	private static final String TAG = "GetReviewCountsTask";

	/**
	 * Both methods run on the UI thread from onPostExecute. A failure with code 0 and a null
	 * message came from this device; any other code is the status the server sent.
	 */
	public interface GetReviewCountsCallback
	{
		void onGetReviewCountsSuccessful(ReviewCount[] reviewCounts);
		void onGetReviewCountsFailed(int errorCode, String errorMsg);
	}

	private SocialWebService webService;
	private GetReviewCountsCallback callback;

	/**
	 * One mapper per task, used both to encode the request and to decode the reply.
	 */
	private ObjectMapper mapper;

	public GetReviewCountsTask(SocialWebService webService, GetReviewCountsCallback callback)
	{
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(Application... params)
	{
		// All the applications are sent together as one JSON array.
		ReviewCount[] reviewCounts = null;
		try
		{
			reviewCounts = getReviewCounts(params);
		}
		catch (WebServiceException e)
		{
			// A WebServiceException thrown here always carries a non-null inner exception, because
			// getReviewCounts only throws one after checking getException() against null.
			String message = e.getException().getMessage();
			// The server's status becomes the errorCode handed to the callback.
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			return new Result(null, code, message);
		}

		if (reviewCounts == null)
		{
			// A null result tells onPostExecute that the failure happened on the client side
			// (encoding, transport or an unparseable reply) rather than on the server.
			return null;
		}

		// An errorCode of -1 marks success; it is not read when reviewCounts is non-null.
		return new Result(reviewCounts, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (result == null)
		{ // something has gone wrong talking to the API.
			// Client-side failures are reported with code 0 and a null message, which keeps them
			// apart from server status codes.
			callback.onGetReviewCountsFailed(0, null);
		}
		else if (result.reviewCounts != null)
		{
			callback.onGetReviewCountsSuccessful(result.reviewCounts);
		}
		else
		{
			callback.onGetReviewCountsFailed(result.errorCode,
					result.errorMessage);
		}
	}

	/**
	 * Returns null for every client-side failure and throws only when the server replies with an
	 * error object.
	 */
	private ReviewCount[] getReviewCounts(Application[] applications) throws WebServiceException
	{
		String strJson = getPayload(applications);
		if(strJson == null)
		{
			return null;
		}
		
		String strResponse = null;
		try
		{
			// SocialWebServiceImpl returns null rather than throwing when the HTTP status is not
			// 200, and the null check below handles that.
			strResponse = webService.getReviewCounts(strJson);
		}
		catch (JsonParseException e)
		{
			// strResponse is always null at this point, because the call that would have set it
			// failed.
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
			Log.e(TAG, e, "An error occurred while getting review counts for %s", strJson);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while getting review counts for %s", strJson);
			return null;
		}
		
		if(strResponse == null)
		{ // couldn't get any review counts
			return null;
		}
		
		JsonNode uTree = null;
		try
		{
			// A JSON array holds the reviewCounts, while a JSON object holds a server error; any other
			// node type counts as unexpected.
			uTree = mapper.readTree(strResponse);
			JsonNodeType nodeType = uTree.getNodeType();

			if (nodeType == JsonNodeType.ARRAY)
			{
				// An empty array maps to an empty, non-null array, which onPostExecute reports as
				// success with no counts.
				return mapper.treeToValue(uTree, ReviewCount[].class);
			}
			else if (nodeType == JsonNodeType.OBJECT)
			{
				// An object with no inner exception is not an error reply either, so it falls to
				// the else branch and is treated as a client-side failure.
				WebServiceException wsException = mapper.treeToValue(uTree, WebServiceException.class);
				if (wsException != null && wsException.getException() != null)
				{
					// The exception is thrown from inside the try block, but none of the catch
					// clauses below are WebServiceException, so it reaches doInBackground.
					throw wsException;
				} 
				else
				{ // we've got a valid object but it's not the exception type that we expected.
					Log.d(TAG, "Unexpected getReviewCounts response: %s", strResponse);

					return null;
				}
			}
			else
			{
				Log.d(TAG, "Unexpected getReviewCounts response: %s", strResponse);
				return null;
			}
		}
		catch (JsonParseException e)
		{
			// The catches for these two JSON exceptions must stay ahead of the IOException catch,
			// because both are subclasses of IOException and Java rejects a subclass catch after
			// its superclass.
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
			Log.e(TAG, e, "An error occurred while getting review counts for %s", strJson);
			return null;
		}
	}

	private String getPayload(Application[] applications)
	{
		try
		{
			// The array is written as one JSON array with one element per application; an empty
			// array becomes "[]" and is still sent.
			return mapper.writeValueAsString(applications);
		}
		catch (JsonProcessingException e)
		{
			Log.e(TAG, e, "An error occurred while encoding object: %s", (Object) applications);
			return null;
		}
	}

	/**
	 * The outcome passed from the background thread to onPostExecute. A non-null reviewCounts field
	 * means success; otherwise errorCode and errorMessage hold the server's status and message.
	 */
	class Result
	{
		ReviewCount[] reviewCounts;
		int errorCode;
		String errorMessage;

		public Result(ReviewCount[] reviewCounts, int errorCode)
		{
			this(reviewCounts, errorCode, null);
		}

		public Result(ReviewCount[] reviewCounts, int errorCode, String errorMessage)
		{
			this.reviewCounts = reviewCounts;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
