/*
 * Stand-in for Twitter Kit (see Twitter): the kit's configuration.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Builder keeps the application context and auth config; build() passes both through unchanged.
 */
public final class TwitterConfig {

    final Context mContext;
    final TwitterAuthConfig mAuthConfig;

    private TwitterConfig(Context context, TwitterAuthConfig authConfig) {
        mContext = context;
        mAuthConfig = authConfig;
    }

    public static final class Builder {

        private final Context mContext;
        private TwitterAuthConfig mAuthConfig;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            mAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(mContext, mAuthConfig);
        }
    }
}
