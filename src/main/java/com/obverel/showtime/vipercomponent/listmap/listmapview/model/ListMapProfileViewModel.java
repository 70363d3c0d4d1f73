/*
 * Holds the navigation bar profile state for the list/map screen: whether a customer is logged in,
 * the placeholder drawable and picture URL to show, and the chat counter text with whether its
 * badge is shown. It is built by the factory's profile createViewModel.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ListMapProfileViewModel {

    /**
     * The factory sets this only when a customer is logged in, the counter text is non-empty and
     * the caller asked for a badge.
     */
    private boolean showUserBadge;
    private boolean customerLogged;
    private Drawable customerPlaceholder;
    private String customerPictureUrl;



    /**
     * Kept as display text: the factory stores an empty string for counts of 0 or less, and 3
     * becomes "3".
     */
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

    public Drawable getCustomerPlaceholder() {
        return customerPlaceholder;
    }

    public void setCustomerPlaceholder(Drawable customerPlaceholder) {
        this.customerPlaceholder = customerPlaceholder;
    }

    public boolean hasCustomerPictureUrl() {
        return !TextUtils.isEmpty(customerPictureUrl);
    }

    public String getCustomerPictureUrl() {
        return customerPictureUrl;
    }

    public void setCustomerPictureUrl(String customerPictureUrl) {
        this.customerPictureUrl = customerPictureUrl;
    }

    public String getChatPushMessageCount() {
        return chatPushMessageCount;
    }

    public void setChatPushMessageCount(String chatPushMessageCount) {
        this.chatPushMessageCount = chatPushMessageCount;
    }
}
