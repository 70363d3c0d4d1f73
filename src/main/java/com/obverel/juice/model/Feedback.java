/*
 * Plain data object for a feedback, carried as JSON by Jackson. The same object is sent twice:
 * first with type and rating, then again with name, email and message once pk has been copied in
 * from the reply.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A rating of the app or of a location, inserted first and then completed with the sender's
 * name, e-mail and message through an update that carries the pk the server gave it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feedback {

    /**
     * What the feedback rates.
     */
    public enum Type {
        /**
         * Jackson writes enum constants by name, so the JSON holds "APP" or "LOCATION"; renaming a
         * constant changes what is sent.
         */
        APP,
        LOCATION
    }

    /**
     * Boxed, so it stays null until set from the server's reply to the insert; the later update
     * relies on it being set.
     */
    private Integer pk;
    private Type type;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int rating;
    private String appVersion;
    private String osVersion;
    private String userId;
    private String name;
    private String email;
    private String message;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
