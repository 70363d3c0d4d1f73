/*
 * Stand-in for Twitter Kit (not served by any registry here, and Twitter's sign-in and API are not
 * reachable): initialising keeps the configuration and nothing else.
 */
package com.twitter.sdk.android.core;

public final class Twitter {

    private static TwitterConfig sConfig;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig config) {
        sConfig = config;
    }
}
