/*
 * Holds what the profile part of the more menu shows: whether a customer is logged in, whether the
 * user badge appears, the profile picture URL and the unread chat count as text. Until a setter
 * runs, the fields keep Java defaults, false and null.
 */
package com.obverel.showtime.module.moremenu.view.model;

import android.text.TextUtils;

public class MoreMenuProfileViewModel {

    private boolean showUserBadge;
    private boolean customerLogged;
    private String profileImageUrl;
    private String chatPushMessageCount;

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
     * True only for a non-null, non-empty URL, so a URL never set counts as no image.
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
