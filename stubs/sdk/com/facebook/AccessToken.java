/*
 * Stand-in for the Facebook SDK's AccessToken (see FacebookSdk): Facebook's sign-in is not here,
 * so there is no current token unless a test's own call sets one.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final String mToken;
    private final String mUserId;
    private final Date mExpires;

    public AccessToken(String token, String userId, Date expires) {
        mToken = token;
        mUserId = userId;
        mExpires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    /**
     * Held in memory only; the SDK also persists it.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(mExpires);
    }
}
