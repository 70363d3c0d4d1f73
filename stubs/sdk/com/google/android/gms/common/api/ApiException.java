/*
 * Stand-in for Play services' ApiException: Google Play services is not on this device, so the
 * stand-in clients report their failures with this exception and its status code.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
