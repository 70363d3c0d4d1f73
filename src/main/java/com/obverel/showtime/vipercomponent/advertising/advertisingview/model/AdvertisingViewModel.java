package com.obverel.showtime.vipercomponent.advertising.advertisingview.model;

/**
 * One banner as the view draws it: the image to load and the page a tap opens.
 */
public class AdvertisingViewModel {

    /**
     * Both URLs are null until set; nothing here checks their form.
     */
    private String imageUrl;
    private String siteUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
