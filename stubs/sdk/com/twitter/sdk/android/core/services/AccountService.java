/*
 * Stand-in for Twitter Kit's account service (see com.twitter.sdk.android.core.Twitter): Twitter's
 * API is not reachable here. verifyCredentials answers, on the main thread, with the session's
 * user (its screen name only, unless a test's own call has set the user, setUser) or, when there
 * is no session, with a failure.
 */
package com.twitter.sdk.android.core.services;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {

    private static User sUser;

    private final TwitterSession mSession;

    public AccountService(TwitterSession session) {
        mSession = session;
    }

    /** Sets the signed-in user that verifyCredentials answers with; null answers the screen name only. */
    public static synchronized void setUser(User user) {
        sUser = user;
    }

    /**
     * All three flags are ignored here, unlike Twitter's endpoint, which uses them to shape the
     * user it returns.
     */
    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new SessionUserCall(mSession);
    }

    /** A call answered from the session instead of Twitter's API. */
    private static final class SessionUserCall implements Call<User> {

        private final TwitterSession mSession;
        private boolean mExecuted;
        private boolean mCanceled;

        SessionUserCall(TwitterSession session) {
            mSession = session;
        }

        @Override
        public synchronized Response<User> execute() throws IOException {
            mExecuted = true;
            if (mSession == null) {
                throw new IOException("No active Twitter session");
            }
            synchronized (AccountService.class) {
                if (sUser != null) {
                    return Response.success(sUser);
                }
            }
            return Response.success(new User(mSession.getUserName(), null, null));
        }

        @Override
        public void enqueue(final Callback<User> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onResponse(SessionUserCall.this, execute());
                    } catch (IOException e) {
                        callback.onFailure(SessionUserCall.this, e);
                    }
                }
            });
        }

        @Override
        public synchronized boolean isExecuted() {
            return mExecuted;
        }

        @Override
        public synchronized void cancel() {
            // Cancelling only sets the flag, and a posted answer still arrives, unlike Retrofit,
            // which reports a cancelled call as a failure.
            mCanceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return mCanceled;
        }

        @Override
        public Call<User> clone() {
            return new SessionUserCall(mSession);
        }

        @Override
        public Request request() {
            throw new UnsupportedOperationException("No request is sent to Twitter");
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
