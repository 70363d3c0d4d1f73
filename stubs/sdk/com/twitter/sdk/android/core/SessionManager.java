/*
 * Stand-in for Twitter Kit (see TwitterSession): holds the active session; there is none unless a
 * test's own call sets one.
 */
package com.twitter.sdk.android.core;

public final class SessionManager<T> {

    private T mActiveSession;

    SessionManager() {
    }

    public synchronized T getActiveSession() {
        return mActiveSession;
    }

    public synchronized void setActiveSession(T session) {
        mActiveSession = session;
    }
}
