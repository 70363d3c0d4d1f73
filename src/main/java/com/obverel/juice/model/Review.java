/*
 * Carries one review between the app and the social web services as plain Jackson data. Each field
 * has a getter and setter and nothing else, and unknown JSON properties are ignored on reading.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A customer's review of one social id, as carried by the social web services.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Review {
    /**
     * Boxed, so a review not yet stored on the server can leave pk null.
     */
    private Integer pk;
    private String socialId;
    /**
     * A missing rating reads as 0.
     */
    private int rating;
    private String text;
    private String lang;
    /**
     * Nested whole objects, each null when the JSON leaves them out.
     */
    private Customer customer;
    private Application application;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
