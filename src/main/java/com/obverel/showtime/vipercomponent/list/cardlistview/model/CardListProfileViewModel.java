/*
 * Holds the profile state shown with the card list: login and badge flags, the profile image URL
 * and a chat message count kept as text.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview.model;

import android.text.TextUtils;

public class CardListProfileViewModel {

    private boolean customerLogged;
    private boolean showUserBadge;
    private String profileImageUrl;
    private String chatPushMessageCount;

    /**
     * Returns the badge flag exactly as set; it does not depend on the login flag or on the
     * message count.
     */
    public boolean canShowUserBadge() {
        return showUserBadge;
    }

    public void setShowUserBadge(boolean showUserBadge) {
        this.showUserBadge = showUserBadge;
    }

    public boolean isCustomerLogged() {
        return customerLogged;
    }

    public void setCustomerLogged(boolean customerLogged) {
        this.customerLogged = customerLogged;
    }

    /**
     * True only for a non-null, non-empty URL, so callers can check this before loading an image.
     */
    public boolean hasProfileImage() {
        return !TextUtils.isEmpty(profileImageUrl);
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getChatPushMessageCount() {
        return chatPushMessageCount;
    }

    public void setChatPushMessageCount(String chatPushMessageCount) {
        this.chatPushMessageCount = chatPushMessageCount;
    }
}
