/*
 * Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): a short link made by Firebase's
 * server.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Lacks Firebase's getPreviewLink and getWarnings.
 */
public interface ShortDynamicLink {

    Uri getShortLink();

    final class Suffix {
        public static final int SHORT = 2;

        private Suffix() {
        }
    }
}
