/*
 * Rates a piece of content by calling webService.rate with the rating's application pk, social id
 * and score, the Rating.isLike() flag and the customer email, then parses the reply with org.json.
 * A reply containing an "exception" key is logged and yields null. Any other reply is converted by
 * Rating.fromJSON. On null, whether from an error reply, no reply, or an IO, security or JSON
 * failure, onPostExecute calls showRatingFailureDialog with the submitted rating and email.
 * Otherwise it passes the parsed rating to onRatingTaskFinished.
 */
package com.obverel.juice.service.social;

import android.os.AsyncTask;

import com.obverel.juice.model.custom.Rating;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rates a piece of content.
 */
class RateTask extends AsyncTask<Rating, Void, Rating>
{
	private static final String TAG = "RateTask";

	public interface RatingActivity
	{
		void onRatingTaskFinished(Rating rating);
		void showRatingFailureDialog(Rating rating, String customerEmail);
	}

	// To perform the HTTP request
	private SocialWebService webService;

	private RatingActivity activity;

	private String customerEmail;
	/**
	 * Set in doInBackground so that onPostExecute, whose parameter is the result, can still hand
	 * the submitted rating to the failure dialog.
	 */
	private Rating rating;

	public RateTask(SocialWebService webService, RatingActivity activity, String customerEmail)
	{
		this.webService = webService;
		this.activity = activity;
		this.customerEmail = customerEmail;
	}

	@Override
	protected Rating doInBackground(Rating... params)
	{
		// Only the first rating is used, and it is kept in the field for the failure path.
		rating = params[0];
		try
		{ // perform the rate request
			String jsonResponse = webService.rate(rating.getApplicationPk(),
					rating.getSocialId(), rating.getRating(), Rating.isLike(),
					customerEmail);
			
			if(jsonResponse == null)
			{
				return null;
			}
			
			
			JSONObject response = new JSONObject(jsonResponse);

			// The error branch does not return, so control falls through to the final return null.
			if (response.has("exception"))
			{ // we've got a JSON error back from the server
				Log.e(TAG, "Server-side exception occurred on rate action!");

				JSONObject exception = response.getJSONObject("exception");
				String message = exception.getString("message");

				// getInt and getString throw JSONException if the field is absent; the catch below
				// handles it.
				Log.e(TAG, "ERROR " + exception.getInt("status")
						+ ": " + message);
			}
			else
			{
				Log.d(TAG, "rate response: " + response.toString());

				return Rating.fromJSON(response);
			}
		}
		catch (IOException e)
		{
			Log.e(TAG, e,
					String.format(
							"An error occurred while rating %s for application %d",
							rating.getSocialId(), rating.getApplicationPk()));
		}
		catch (GeneralSecurityException e)
		{
			Log.e(TAG,
					e,
					String.format(
							"A security error occurred while rating %s for application %d",
							rating.getSocialId(), rating.getApplicationPk()));
		}
		catch (JSONException e)
		{
			Log.e(TAG,
					e,
					String.format(
							"JSON error occurred while decoding rating %s for application %d",
							rating.getSocialId(), rating.getApplicationPk()));
		}

		return null;
	}

	@Override
	protected void onPostExecute(Rating rating)
	{
		// The parameter shadows the field: rating is the parsed result, and this.rating is what
		// was sent.
		if (rating == null)
		{ // something went wrong
			activity.showRatingFailureDialog(this.rating, customerEmail);
		}
		else
		{
			activity.onRatingTaskFinished(rating);
		}
	}
}
