package com.obverel.showtime.common.misc;

/**
 * Opens the login screen or, for a logged customer, the user area.
 */
public interface LoginProvider {
    void showLogin();

    /**
     * The flag tells whether the inner login screen was displayed first.
     */
    void showUserArea(boolean wasInnerLoginScreenDisplayed);
}
