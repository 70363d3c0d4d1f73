/*
 * Stand-in for Twitter Kit (see Twitter): the data of a successful Twitter call.
 */
package com.twitter.sdk.android.core;

/**
 * No response field, unlike Twitter Kit.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
