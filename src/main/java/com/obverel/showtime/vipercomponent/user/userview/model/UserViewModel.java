/*
 * Gathers everything the user area renders in one pass: the header texts, which tabs appear, the
 * tab or chat room to open, the profile form and a validation error. Most members only store and
 * return a value. hasCity, hasImage, showChatDetail and hasError each derive a flag with
 * TextUtils.isEmpty, so for them a null string and an empty string both count as unset. Because
 * the fields are independent, setting one never changes another: a form model can be set while
 * showFormWidget stays false, and an error message can be set without any error being signalled.
 */
package com.obverel.showtime.vipercomponent.user.userview.model;

import android.text.TextUtils;

import com.obverel.showtime.common.widget.form.model.FormWidgetViewModel;

/**
 * Holds what the user area and the profile form show: the profile header, the tabs to add, the
 * tab or chat room to open, and the form; or only the field that failed validation.
 */
public class UserViewModel {

    // Header.
    private String toolbarTitle;
    /**
     * Shown as it is given; no first or last name is split out of it.
     */
    private String fullName;
    private String city;
    private String pictureUrl;

    // Tabs.
    private boolean showSingleHeader;
    /**
     * Like the other tab flags, this one starts false, so a tab is added only when the render sets
     * its flag to true.
     */
    private boolean showSeason;
    private boolean showInTheatre;
    private boolean showTicket;
    private boolean showChat;
    private String chatText;
    /**
     * Independent of showChat, so it can be true while the chat tab is hidden.
     */
    private boolean chatNotificationEnabled;
    /**
     * -1 when the render selects no tab.
     */
    private int selectedTabId = -1;
    /**
     * Only a non-empty value counts, because showChatDetail tests it with TextUtils.isEmpty, so
     * both "" and null mean that no chat room is opened.
     */
    private String chatDetailSocialId;

    // Profile form.
    private int customerType;
    private String email;
    private String firstName;
    /**
     * Not switched on by setFormWidgetViewModel; the form appears only when this flag is set as
     * well.
     */
    private boolean showFormWidget;
    private FormWidgetViewModel formWidgetViewModel;

    // Error info.
    private String errorField;
    /**
     * hasError ignores this field, so a message set while errorField is null or "" leaves hasError
     * false.
     */
    private String errorMessage;

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * TextUtils.isEmpty checks only for null or zero length: null and "" give false, while " " (a
     * single space) gives true because nothing is trimmed.
     */
    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Follows the same rule as hasCity, so a pictureUrl of " " still counts as having an image.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(pictureUrl);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean canShowSingleHeader() {
        return showSingleHeader;
    }

    public void setShowSingleHeader(boolean showSingleHeader) {
        this.showSingleHeader = showSingleHeader;
    }

    public boolean canShowSeason() {
        return showSeason;
    }

    public void setShowSeason(boolean showSeason) {
        this.showSeason = showSeason;
    }

    public boolean canShowInTheatre() {
        return showInTheatre;
    }

    public void setShowInTheatre(boolean showInTheatre) {
        this.showInTheatre = showInTheatre;
    }

    public boolean canShowTicket() {
        return showTicket;
    }

    public void setShowTicket(boolean showTicket) {
        this.showTicket = showTicket;
    }

    public boolean canShowChat() {
        return showChat;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }

    public boolean isChatNotificationEnabled() {
        return chatNotificationEnabled;
    }

    public void setChatNotificationEnabled(boolean chatNotificationEnabled) {
        this.chatNotificationEnabled = chatNotificationEnabled;
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    public void setSelectedTabId(int selectedTabId) {
        this.selectedTabId = selectedTabId;
    }

    /**
     * True when a chat room is to be opened, that is when a social id is set.
     */
    public boolean showChatDetail() {
        return !TextUtils.isEmpty(chatDetailSocialId);
    }

    public String getChatDetailSocialId() {
        return chatDetailSocialId;
    }

    public void setChatDetailSocialId(String chatDetailSocialId) {
        this.chatDetailSocialId = chatDetailSocialId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean canShowFormWidget() {
        return showFormWidget;
    }

    public void setShowFormWidget(boolean showFormWidget) {
        this.showFormWidget = showFormWidget;
    }

    public FormWidgetViewModel getFormWidgetViewModel() {
        return formWidgetViewModel;
    }

    public void setFormWidgetViewModel(FormWidgetViewModel formWidgetViewModel) {
        this.formWidgetViewModel = formWidgetViewModel;
    }

    /**
     * An error is signalled only by a non-empty errorField.
     */
    public boolean hasError() {
        return !TextUtils.isEmpty(errorField);
    }

    public String getErrorField() {
        return errorField;
    }

    /**
     * Passing null or "" turns hasError off without clearing errorMessage.
     */
    public void setErrorField(String errorField) {
        this.errorField = errorField;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
