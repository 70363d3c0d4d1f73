/*
 * Stand-in for Twitter Kit (see Twitter): the app's consumer key and secret.
 */
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {

    final String mConsumerKey;
    final String mConsumerSecret;

    /**
     * No null check; Twitter Kit throws IllegalArgumentException on null.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }
}
