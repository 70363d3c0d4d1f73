package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A customer's rating of one social id, as sent to and returned by the social web services and
 * listed in Customer.getRatings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rating {
    /**
     * Names what was rated. Nothing here checks that it is set.
     */
    private String socialId;
    /**
     * An int, so it reads 0 when the JSON has no value. No range is enforced here.
     */
    private int value;
    private Application application;

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
