/*
 * Stand-in for the Facebook SDK (see FacebookSdk): a failed Facebook operation.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
