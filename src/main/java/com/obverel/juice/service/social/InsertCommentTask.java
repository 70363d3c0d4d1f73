/*
 * Sends one comment to the social web service in the background and reports the saved comment or
 * an error to an InsertCommentCallback on the UI thread. insertComment stamps the comment with the
 * device language and the current time, encodes it and posts it. It then reads the reply twice:
 * first as a WebServiceException, which is thrown if it carries an exception, then as a
 * SocialWebServiceComment, which is returned as the saved copy. A thrown server exception becomes
 * a Result with status and message. Local failures become a null Result, which is reported as code
 * 0 with no message.
 */
package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Locale;

class InsertCommentTask extends AsyncTask<SocialWebServiceComment, Void, InsertCommentTask.Result>
{
	private static final String TAG = "InsertCommentTask";

	interface InsertCommentCallback
	{
		void onInsertCommentSuccessful(SocialWebServiceComment comment);
		void onInsertCommentFailed(int errorCode, String errorMsg);
	}

	private SocialWebService webService;
	private InsertCommentCallback callback;

	/**
	 * Shared by getPayload for encoding and by insertComment for both decodes of the reply.
	 */
	private ObjectMapper mapper;

	InsertCommentTask(SocialWebService webService, InsertCommentCallback callback)
	{
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	@Override
	protected Result doInBackground(SocialWebServiceComment... params)
	{
		// Only the first comment passed to execute is sent; any others are ignored.
		SocialWebServiceComment comment = params[0];

		SocialWebServiceComment savedComment = null;
		try
		{
			savedComment = insertComment(comment);
		}
		catch (WebServiceException e)
		{
			// Safe to dereference because insertComment throws only when getException() is
			// non-null.
			String message = e.getException().getMessage();
			int code = e.getException().getStatus();

			Log.e(TAG, "Server-side exception: %s (%d)", message, code);
			return new Result(null, code, message);
		}

		if (savedComment == null)
		{
			return null;
		}

		// A successful Result carries -1 as a placeholder; callers rely on comment being non-null.
		return new Result(savedComment, -1);
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (result == null)
		{ // something has gone wrong talking to the API.
			// A null Result carries no server detail, so the callback gets 0 and null.
			callback.onInsertCommentFailed(0, null);
		}
		else if (result.comment != null)
		{
			callback.onInsertCommentSuccessful(result.comment);
		}
		else
		{
			callback.onInsertCommentFailed(result.errorCode,
					result.errorMessage);
		}
	}

	private SocialWebServiceComment insertComment(
			SocialWebServiceComment comment) throws WebServiceException
	{
		// This mutates the caller's comment in place before encoding, so the passed object keeps
		// these values afterwards. The language is the default locale's language code; for
		// example, an en_US device sends "en". The date is epoch milliseconds.
		comment.setLang(Locale.getDefault().getLanguage());
		comment.setDate(Calendar.getInstance().getTimeInMillis());

		String commentPayload = getPayload(comment);
		// getPayload returned null after logging, so nothing is posted.
		if (commentPayload == null)
		{
			return null;
		}

		String strResponse = null;
		try
		{
			strResponse = webService.insertComment(commentPayload);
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
			Log.e(TAG, e, "An error occurred while sending comment %s", commentPayload);
			return null;
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG, e, "A security error occurred while sending comment %s", commentPayload);
			return null;
		}
		
		// A completed call with no body counts as a failure.
		if(strResponse == null)
		{
			return null;
		}
		
		try
		{
			// See if we've got an exception object in the body..
			WebServiceException wsException = mapper.readValue(strResponse, WebServiceException.class);
			// A reply whose inner exception is absent is assumed to be the saved comment and is
			// decoded again as such.
			if(wsException != null && wsException.getException() != null)
			{ // examine this exception further
				throw wsException;
			}

			// The same reply string is parsed a second time, this time into the comment type the
			// callback receives.
			return mapper.readValue(strResponse, SocialWebServiceComment.class);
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
			Log.e(TAG, e, "An error occurred while sending comment %s", commentPayload);
			return null;
		}
	}

	/**
	 * Encoding errors are logged and turned into null instead of being propagated.
	 */
	private String getPayload(SocialWebServiceComment comment)
	{
		try
		{
			return mapper.writeValueAsString(comment);
		}
		catch (JsonProcessingException e)
		{
			Log.e(TAG, e, "An error occurred while encoding object: %s", comment);
			return null;
		}
	}

	/**
	 * Either comment is set and the errors are unused, or comment is null and errorCode and
	 * errorMessage hold the server's values.
	 */
	class Result
	{
		SocialWebServiceComment comment;
		int errorCode;
		String errorMessage;

		public Result(SocialWebServiceComment comment, int errorCode)
		{
			this(comment, errorCode, null);
		}

		public Result(SocialWebServiceComment comment, int errorCode,
				String errorMessage)
		{
			this.comment = comment;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
