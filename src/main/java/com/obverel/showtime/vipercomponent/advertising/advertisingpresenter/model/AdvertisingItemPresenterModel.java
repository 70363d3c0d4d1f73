/*
 * Immutable pair of one advertising banner's image address and the site address the banner opens;
 * both are set once by the constructor.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model;

public class AdvertisingItemPresenterModel {
    private String imageUrl;
    private String siteUrl;

    public AdvertisingItemPresenterModel(String imageUrl, String siteUrl) {
        this.imageUrl = imageUrl;
        this.siteUrl = siteUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }
}
