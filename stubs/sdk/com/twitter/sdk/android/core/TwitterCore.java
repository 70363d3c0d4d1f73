/*
 * Stand-in for Twitter Kit's TwitterCore (see Twitter): keeps the session manager and the API
 * clients, one for each session and one for guests.
 */
package com.twitter.sdk.android.core;

import java.util.HashMap;
import java.util.Map;

public final class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();
    private final Map<TwitterSession, TwitterApiClient> mApiClients = new HashMap<>();
    private TwitterApiClient mGuestApiClient;

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }

    public synchronized void addApiClient(TwitterSession session, TwitterApiClient client) {
        mApiClients.put(session, client);
    }

    public synchronized void addGuestApiClient(TwitterApiClient client) {
        mGuestApiClient = client;
    }

    /** The client of the active session, or the guest client when no one is signed in. */
    public synchronized TwitterApiClient getApiClient() {
        TwitterSession session = mSessionManager.getActiveSession();
        if (session == null) {
            if (mGuestApiClient == null) {
                mGuestApiClient = new TwitterApiClient(null);
            }
            return mGuestApiClient;
        }
        // Sessions match by identity here, as this TwitterSession has no equals.
        TwitterApiClient client = mApiClients.get(session);
        if (client == null) {
            client = new TwitterApiClient(session, null);
            mApiClients.put(session, client);
        }
        return client;
    }
}
