/*
 * Stand-in for the Facebook SDK (see GraphRequest): why a Graph API request failed.
 */
package com.facebook;

public final class FacebookRequestError {

    private final String mErrorMessage;

    public FacebookRequestError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
