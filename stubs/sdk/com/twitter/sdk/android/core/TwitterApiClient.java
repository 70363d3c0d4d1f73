/*
 * Stand-in for Twitter Kit's API client (see Twitter): Twitter's API is not reachable here, so
 * the client sends nothing; its services answer from its session.
 */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

import okhttp3.OkHttpClient;

public class TwitterApiClient {

    private final AccountService mAccountService;

    /**
     * The OkHttpClient is ignored; Twitter Kit sends calls through it.
     */
    public TwitterApiClient(TwitterSession session, OkHttpClient client) {
        mAccountService = new AccountService(session);
    }

    public TwitterApiClient(OkHttpClient client) {
        this(null, client);
    }

    public AccountService getAccountService() {
        return mAccountService;
    }
}
