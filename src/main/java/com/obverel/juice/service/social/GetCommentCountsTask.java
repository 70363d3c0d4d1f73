package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Fetches the comment counts of the given applications off the UI thread and reports the outcome
 * to the callback on the UI thread.
 */
class GetCommentCountsTask extends AsyncTask<Application, Void, GetCommentCountsTask.Result>
{
	private static final String TAG = "GetCommentCountsTask";

	/**
	 * Both methods run on the UI thread, because onPostExecute is their only caller.
	 */
	public interface GetCommentCountsCallback
	{
		void onGetCommentCountsSuccessful(CommentCount[] commentCounts);
		/**
		 * errorCode is 0 with a null errorMsg for client-side failures; otherwise it holds the
		 * server's status and message.
		 */
		void onGetCommentCountsFailed(int errorCode, String errorMsg);
	}

	private SocialWebService webService;
	private GetCommentCountsCallback callback;

	private ObjectMapper mapper;

	public GetCommentCountsTask(SocialWebService webService, GetCommentCountsCallback callback)
	{
		this.webService = webService;
		this.callback = callback;

		// Each task has its own mapper, used both to encode the payload and to decode the reply.
		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(Application... params)
	{
		// All the applications are sent together as one JSON array.
		CommentCount[] commentCounts = null;
		try
		{
			commentCounts = getCommentCounts(params);
		}
		catch (WebServiceException e)
		{
			// A WebServiceException thrown here always carries a non-null inner exception, because
			// getCommentCounts only throws one after checking getException() against null.
			String message = e.getException().getMessage();
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			// The server's status and message reach the callback unchanged through the
			// three-argument Result.
			return new Result(null, code, message);
		}

		if (commentCounts == null)
		{
			// A null result tells onPostExecute that the failure happened on the client side
			// (encoding, transport or an unparseable reply) rather than on the server.
			return null;
		}

		// An errorCode of -1 marks success; it is not read when commentCounts is non-null.
		return new Result(commentCounts, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (result == null)
		{ // something has gone wrong talking to the API.
			// Client-side failures are reported with code 0 and a null message, which keeps them
			// apart from server status codes.
			callback.onGetCommentCountsFailed(0, null);
		}
		else if (result.commentCounts != null)
		{
			callback.onGetCommentCountsSuccessful(result.commentCounts);
		}
		else
		{
			callback.onGetCommentCountsFailed(result.errorCode,
					result.errorMessage);
		}
	}

	/**
	 * Returns null for every client-side failure and throws only when the server replies with an
	 * error object.
	 */
	private CommentCount[] getCommentCounts(Application[] applications) throws WebServiceException
	{
		String strJson = getPayload(applications);
		// An encoding failure ends the call before any request is sent.
		if(strJson == null)
		{
			return null;
		}
		
		String strResponse = null;
		try
		{
			strResponse = webService.getCommentCounts(strJson);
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
			Log.e(TAG, e, "An error occurred while getting comment counts for %s", strJson);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while getting comment counts for %s", strJson);
			return null;
		}
		
		// A null body is handled like any other client-side failure and reaches the callback as
		// code 0.
		if(strResponse == null)
		{ // couldn't get any comment counts
			return null;
		}
		
		JsonNode uTree = null;
		try
		{
			// A JSON array holds the commentCounts, while a JSON object holds a server error; any other
			// node type counts as unexpected.
			uTree = mapper.readTree(strResponse);
			JsonNodeType nodeType = uTree.getNodeType();

			if (nodeType == JsonNodeType.ARRAY)
			{
				// An empty array maps to an empty, non-null result, which onPostExecute reports as
				// success.
				return mapper.treeToValue(uTree, CommentCount[].class);
			}
			else if (nodeType == JsonNodeType.OBJECT)
			{
				// An object that maps without an inner exception falls through to the
				// unexpected-response branch below.
				WebServiceException wsException = mapper.treeToValue(uTree, WebServiceException.class);
				if (wsException != null && wsException.getException() != null)
				{
					// The exception is thrown from inside the try block, but none of the catch
					// clauses below are WebServiceException, so it reaches doInBackground.
					throw wsException;
				} 
				else
				{ // we've got a valid object but it's not the exception type that we expected.
					Log.d(TAG, "Unexpected getCommentCounts response: %s", strResponse);

					return null;
				}
			}
			else
			{
				Log.d(TAG, "Unexpected getCommentCounts response: %s", strResponse);
				return null;
			}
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
			Log.e(TAG, e, "An error occurred while getting comment counts for %s", strJson);
			return null;
		}
	}

	private String getPayload(Application[] applications)
	{
		try
		{
			// An empty applications array encodes as [] and is still sent to the server.
			return mapper.writeValueAsString(applications);
		}
		catch (JsonProcessingException e)
		{
			// The cast passes the whole array as one format argument, so it is not spread over the
			// varargs.
			Log.e(TAG, e, "An error occurred while encoding object: %s", (Object) applications);
			return null;
		}
	}

	/**
	 * The outcome passed from the background thread to onPostExecute. A non-null commentCounts field
	 * means success; otherwise errorCode and errorMessage hold the server's status and message.
	 */
	class Result
	{
		CommentCount[] commentCounts;
		int errorCode;
		String errorMessage;

		/**
		 * Leaves errorMessage null, which suits only success, where the message is not read.
		 */
		public Result(CommentCount[] commentCounts, int errorCode)
		{
			this(commentCounts, errorCode, null);
		}

		public Result(CommentCount[] commentCounts, int errorCode, String errorMessage)
		{
			this.commentCounts = commentCounts;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
