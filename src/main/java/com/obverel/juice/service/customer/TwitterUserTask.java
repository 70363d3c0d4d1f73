/*
 * Asks the Twitter account service to verify the current session's credentials and hands the
 * user's screen name, name and location to a callback. doInBackground only queues the request and
 * returns at once, so the callback runs whenever the SDK delivers the answer rather than through
 * onPostExecute.
 */
package com.obverel.juice.service.customer;

import android.os.AsyncTask;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

/**
 * Asynchronous task that retrieves the user information from Twitter.
 */
public class TwitterUserTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = TwitterUserTask.class.getSimpleName();

    private TwitterUserCallback callback;

    public interface TwitterUserCallback {
        void onGetNameFinished(String screenName, String name, String location);
    }

    public TwitterUserTask(TwitterUserCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void...params) {
        // Relies on TwitterCore being initialised and a session existing; otherwise the request
        // ends in failure below.
        TwitterCore core = TwitterCore.getInstance();
        AccountService service = core.getApiClient().getAccountService();
        service.verifyCredentials(true, false, false).enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> result) {
                User user = result.data;
                callback.onGetNameFinished(user.screenName, user.name, user.location);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.e(TAG, "An error occurred while getting Twitter user name and location", exception);
                // On failure all three values are null, so a callback must treat a null screen
                // name as an error.
                callback.onGetNameFinished(null, null, null);
            }
        });
        return null;
    }
}
