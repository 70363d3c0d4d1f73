package com.obverel.juice.model.custom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored, so extra fields in the payload do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewCount {

    /**
     * The same kind of id that Review and Rating carry. Null when the JSON lacks it.
     */
    private String socialId;
    /**
     * A primitive, so it is 0 when the JSON has no count field.
     */
    private int count;

    /**
     * Gets social id.
     *
     * @return the social id
     */
    public String getSocialId() {
        return socialId;
    }

    /**
     * Sets social id.
     *
     * @param socialId the social id
     */
    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    public void setCount(int count) {
        this.count = count;
    }
}
