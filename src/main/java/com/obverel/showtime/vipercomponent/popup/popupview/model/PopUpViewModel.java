/*
 * A mutable holder with no logic beyond null checks. Visibility of the title, subtitle, image and
 * push checkbox is kept in separate flags, so a text can be set while hidden. The two buttons
 * instead count as present exactly when their model is non-null. A freshly created model therefore
 * reports none of the flagged parts and no buttons until setters are called.
 */
package com.obverel.showtime.vipercomponent.popup.popupview.model;

/**
 * What a pop-up shows: its texts, image and buttons, and for the disclosure pop-ups the app name,
 * the size of the tour files and whether beacon regions exist.
 */
public class PopUpViewModel {

    private String id;
    private int type;
    private String appName;
    private String headerTitle;
    /**
     * Defaults to false like every flag here; the title text is kept even while this is false.
     */
    private boolean showTitle;
    private String title;
    private boolean showSubtitle;
    private String subtitle;
    private String description;
    private boolean showImage;
    private String imageUrl;
    private String campaignName;
    /**
     * Null means no primary button; hasPrimaryCta reports exactly that.
     */
    private PopUpCtaViewModel primaryCtaViewModel;
    private PopUpCtaViewModel secondaryCtaViewModel;
    private boolean showPushCheckbox;
    /**
     * Held as a String, so any formatting of the size happens before it is set.
     */
    private String tourFilesDimension;
    /**
     * Named like a query but stored as a plain flag; nothing here derives it from region data.
     */
    private boolean hasBeaconRegions;

    /**
     * Id of the content the pop-up is about.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Type of the content the pop-up is about.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Reads only the flag, never whether title holds text, so a true flag with a null title is
     * possible.
     */
    public boolean canShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean canShowSubtitle() {
        return showSubtitle;
    }

    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean canShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    /**
     * Derived from the reference, not from a flag: setting the model back to null makes this false
     * again.
     */
    public boolean hasPrimaryCta() {
        return primaryCtaViewModel != null;
    }

    public PopUpCtaViewModel getPrimaryCtaViewModel() {
        return primaryCtaViewModel;
    }

    public void setPrimaryCtaViewModel(PopUpCtaViewModel primaryCtaViewModel) {
        this.primaryCtaViewModel = primaryCtaViewModel;
    }

    /**
     * Same null rule for the second button; either button can be present without the other.
     */
    public boolean hasSecondaryCta() {
        return secondaryCtaViewModel != null;
    }

    public PopUpCtaViewModel getSecondaryCtaViewModel() {
        return secondaryCtaViewModel;
    }

    public void setSecondaryCtaViewModel(PopUpCtaViewModel secondaryCtaViewModel) {
        this.secondaryCtaViewModel = secondaryCtaViewModel;
    }

    public boolean canShowPushCheckbox() {
        return showPushCheckbox;
    }

    public void setShowPushCheckbox(boolean showPushCheckbox) {
        this.showPushCheckbox = showPushCheckbox;
    }

    public String getTourFilesDimension() {
        return tourFilesDimension;
    }

    public void setTourFilesDimension(String tourFilesDimension) {
        this.tourFilesDimension = tourFilesDimension;
    }

    /**
     * Returns the stored flag unchanged; it stays false until setHasBeaconRegions(true) is called.
     */
    public boolean hasBeaconRegions() {
        return hasBeaconRegions;
    }

    public void setHasBeaconRegions(boolean hasBeaconRegions) {
        this.hasBeaconRegions = hasBeaconRegions;
    }
}
