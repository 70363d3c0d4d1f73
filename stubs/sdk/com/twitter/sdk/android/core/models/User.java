/*
 * Stand-in for Twitter Kit (see com.twitter.sdk.android.core.Twitter): a Twitter user.
 */
package com.twitter.sdk.android.core.models;

public class User {

    public final String screenName;
    public final String name;
    public final String location;

    public User(String screenName, String name, String location) {
        this.screenName = screenName;
        this.name = name;
        this.location = location;
    }
}
