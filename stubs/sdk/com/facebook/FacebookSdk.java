/*
 * Stand-in for the Facebook SDK core: the real SDK talks to Facebook's servers and app, which are
 * not here. Initialising keeps the application context and nothing else.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sApplicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        sApplicationContext = applicationContext.getApplicationContext();
    }
}
