/*
 * Plain data object for one chat comment, filled from and sent as JSON by Jackson. Fields missing
 * from the JSON keep their Java defaults: null for boxed and object fields, 0 for type and date.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A chat comment on one social id. Type 1 is a text comment, type 2 a picture comment whose
 * picture is at pictureUrl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment {
    /**
     * Boxed, so an absent key stays null rather than 0.
     */
    private Integer pk;
    private String socialId;
    /**
     * Primitive, so JSON without a type leaves 0, which is neither the text type 1 nor the picture
     * type 2.
     */
    private int type;
    /**
     * Text of the comment, used by type 1 comments.
     */
    private String text;
    private String pictureUrl;
    /**
     * Epoch milliseconds.
     */
    private long date;
    private String lang;
    private Customer customer;
    private Application application;
    private Review review;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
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

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }
}
