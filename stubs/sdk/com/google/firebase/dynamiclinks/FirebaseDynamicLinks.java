/*
 * Stand-in for Firebase Dynamic Links: short links are made by Firebase's server, which is not
 * here, so a "short" link is built in the long form that the same server also takes: the domain
 * prefix with the deep link and its fallbacks as query parameters.
 */
package com.google.firebase.dynamiclinks;

public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
