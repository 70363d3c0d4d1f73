/*
 * Stand-in for Twitter Kit (see Twitter): a signed-in user. Twitter's sign-in is not here, so a
 * session exists only when a test's own call sets one on the SessionManager.
 */
package com.twitter.sdk.android.core;

/**
 * No equals or hashCode, unlike Twitter Kit's session.
 */
public final class TwitterSession {

    private final long mUserId;
    private final String mUserName;

    public TwitterSession(long userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }
}
