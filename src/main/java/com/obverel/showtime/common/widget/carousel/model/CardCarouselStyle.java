/*
 * Holds the appearance settings for a card carousel as a mutable bean, with one getter and setter
 * per field and no validation. Colours, fonts and text sizes are strings that the carousel
 * adapters pass to the theme manager. The ratios and corner radius are floats, and the image
 * placeholder is a drawable. Unset floats stay 0 and unset references stay null.
 */
package com.obverel.showtime.common.widget.carousel.model;

import android.graphics.drawable.Drawable;

public class CardCarouselStyle {
    private String cellTemplate;
    private String backgroundColor;
    private String emptyTextFont;
    private String emptyTextColor;
    private String emptyTextSize;
    private float cellAspectRatio;
    /**
     * Image height divided by width: the adapters compute the width as height divided by this
     * value, so 0.75 makes a 300-high image 400 wide. Left at 0, the division is infinite and the
     * int conversion yields Integer.MAX_VALUE.
     */
    private float cellImageAspectRatio;
    /**
     * The adapters cast this to int before building the rounded-corner transformation, so 8.9
     * becomes 8.
     */
    private float cellImageRadius;
    /**
     * Resolved through the theme manager's getColor in the adapters and set as the card view's
     * background.
     */
    private String cellBackgroundColor;
    /**
     * Only the Streep adapter reads this, for its info strip.
     */
    private String cellInfoBackgroundColor;
    private String cellSelectedBorderColor;
    /**
     * Two sets of title styling, one for the normal state and one for the selected state; the
     * adapters pass both to applyTheme in a single call.
     */
    private String cellTitleFont;
    private String cellTitleColor;
    private String cellTitleSize;
    private String cellSelectedTitleFont;
    private String cellSelectedTitleColor;
    private String cellSelectedTitleSize;
    /**
     * Subtitle styling has no selected variant.
     */
    private String cellSubtitleFont;
    private String cellSubtitleColor;
    private String cellSubtitleSize;
    /**
     * Shown while an image loads, when loading fails, and when a card has no image at all.
     */
    private Drawable cellImagePlaceholder;

    public String getCellTemplate() {
        return cellTemplate;
    }

    public void setCellTemplate(String cellTemplate) {
        this.cellTemplate = cellTemplate;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getEmptyTextFont() {
        return emptyTextFont;
    }

    public void setEmptyTextFont(String emptyTextFont) {
        this.emptyTextFont = emptyTextFont;
    }

    public String getEmptyTextColor() {
        return emptyTextColor;
    }

    public void setEmptyTextColor(String emptyTextColor) {
        this.emptyTextColor = emptyTextColor;
    }

    public String getEmptyTextSize() {
        return emptyTextSize;
    }

    public void setEmptyTextSize(String emptyTextSize) {
        this.emptyTextSize = emptyTextSize;
    }

    public float getCellAspectRatio() {
        return cellAspectRatio;
    }

    public void setCellAspectRatio(float cellAspectRatio) {
        this.cellAspectRatio = cellAspectRatio;
    }

    public float getCellImageAspectRatio() {
        return cellImageAspectRatio;
    }

    public void setCellImageAspectRatio(float cellImageAspectRatio) {
        this.cellImageAspectRatio = cellImageAspectRatio;
    }

    public float getCellImageRadius() {
        return cellImageRadius;
    }

    public void setCellImageRadius(float cellImageRadius) {
        this.cellImageRadius = cellImageRadius;
    }

    public String getCellBackgroundColor() {
        return cellBackgroundColor;
    }

    public void setCellBackgroundColor(String cellBackgroundColor) {
        this.cellBackgroundColor = cellBackgroundColor;
    }

    public String getCellInfoBackgroundColor() {
        return cellInfoBackgroundColor;
    }

    public void setCellInfoBackgroundColor(String cellInfoBackgroundColor) {
        this.cellInfoBackgroundColor = cellInfoBackgroundColor;
    }

    public String getCellSelectedBorderColor() {
        return cellSelectedBorderColor;
    }

    public void setCellSelectedBorderColor(String cellSelectedBorderColor) {
        this.cellSelectedBorderColor = cellSelectedBorderColor;
    }

    public String getCellTitleFont() {
        return cellTitleFont;
    }

    public void setCellTitleFont(String cellTitleFont) {
        this.cellTitleFont = cellTitleFont;
    }

    public String getCellTitleColor() {
        return cellTitleColor;
    }

    public void setCellTitleColor(String cellTitleColor) {
        this.cellTitleColor = cellTitleColor;
    }

    public String getCellTitleSize() {
        return cellTitleSize;
    }

    public void setCellTitleSize(String cellTitleSize) {
        this.cellTitleSize = cellTitleSize;
    }

    public String getCellSelectedTitleFont() {
        return cellSelectedTitleFont;
    }

    public void setCellSelectedTitleFont(String cellSelectedTitleFont) {
        this.cellSelectedTitleFont = cellSelectedTitleFont;
    }

    public String getCellSelectedTitleColor() {
        return cellSelectedTitleColor;
    }

    public void setCellSelectedTitleColor(String cellSelectedTitleColor) {
        this.cellSelectedTitleColor = cellSelectedTitleColor;
    }

    public String getCellSelectedTitleSize() {
        return cellSelectedTitleSize;
    }

    public void setCellSelectedTitleSize(String cellSelectedTitleSize) {
        this.cellSelectedTitleSize = cellSelectedTitleSize;
    }

    public String getCellSubtitleFont() {
        return cellSubtitleFont;
    }

    public void setCellSubtitleFont(String cellSubtitleFont) {
        this.cellSubtitleFont = cellSubtitleFont;
    }

    public String getCellSubtitleColor() {
        return cellSubtitleColor;
    }

    public void setCellSubtitleColor(String cellSubtitleColor) {
        this.cellSubtitleColor = cellSubtitleColor;
    }

    public String getCellSubtitleSize() {
        return cellSubtitleSize;
    }

    public void setCellSubtitleSize(String cellSubtitleSize) {
        this.cellSubtitleSize = cellSubtitleSize;
    }

    public Drawable getCellImagePlaceholder() {
        return cellImagePlaceholder;
    }

    /**
     * Stores the drawable instance itself, so the same object is set on the image view of every
     * card that falls back to it.
     */
    public void setCellImagePlaceholder(Drawable cellImagePlaceholder) {
        this.cellImagePlaceholder = cellImagePlaceholder;
    }

}
