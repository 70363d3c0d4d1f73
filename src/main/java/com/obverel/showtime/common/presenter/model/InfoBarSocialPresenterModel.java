package com.obverel.showtime.common.presenter.model;

/**
 * A social link of the info bar: the settings key it was read from (e.g. "fbSocialUrl") and its
 * URL.
 */
public class InfoBarSocialPresenterModel {

    /**
     * The settings key tells the links apart, e.g. "fbSocialUrl".
     */
    private final String key;
    private final String url;

    public InfoBarSocialPresenterModel(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
