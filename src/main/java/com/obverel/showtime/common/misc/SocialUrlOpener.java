package com.obverel.showtime.common.misc;

/**
 * Opens the social links, the contact email and the credits page.
 */
public interface SocialUrlOpener {
    /**
     * Receives the URL of a social link, e.g. from InfoBarSocialPresenterModel.
     */
    void openUrl(String url);

    void openEmail(String email);

    void showCredits();
}
