/*
 * Holds the text styling for a field list item as three groups of font, color and size strings:
 * normal text, error text and placeholder text. The class only stores values through plain getters
 * and setters. Shown callers read just the placeholder group: FormSpinnerAdapter passes its font,
 * color and size to ThemeManager.applyTheme when it styles the nothing-selected view.
 */
package com.obverel.showtime.common.widget.fieldlist.model;

public class FieldListItemStyle {

    /**
     * Every field starts as null, and no setter checks or parses its value, so readers must handle
     * unset entries themselves.
     */
    private String mTextFont;
    private String mTextColor;
    private String mTextSize;
    /**
     * Error-state group, kept apart from the normal-text values.
     */
    private String mErrorTextFont;
    private String mErrorTextColor;
    private String mErrorTextSize;
    /**
     * Field order here is color, font, size, but FormSpinnerAdapter reads this group as font,
     * color, size when it calls applyTheme.
     */
    private String mPlaceholderTextColor;
    private String mPlaceholderTextFont;
    private String mPlaceholderTextSize;

    public String getTextFont() {
        return mTextFont;
    }

    public void setTextFont(String textFont) {
        mTextFont = textFont;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public void setTextColor(String textColor) {
        mTextColor = textColor;
    }

    public String getTextSize() {
        return mTextSize;
    }

    public void setTextSize(String textSize) {
        mTextSize = textSize;
    }

    public String getErrorTextFont() {
        return mErrorTextFont;
    }

    public void setErrorTextFont(String errorTextFont) {
        mErrorTextFont = errorTextFont;
    }

    public String getErrorTextColor() {
        return mErrorTextColor;
    }

    public void setErrorTextColor(String errorTextColor) {
        mErrorTextColor = errorTextColor;
    }

    public String getErrorTextSize() {
        return mErrorTextSize;
    }

    public void setErrorTextSize(String errorTextSize) {
        mErrorTextSize = errorTextSize;
    }

    public String getPlaceholderTextColor() {
        return mPlaceholderTextColor;
    }

    public void setPlaceholderTextColor(String placeholderTextColor) {
        mPlaceholderTextColor = placeholderTextColor;
    }

    public String getPlaceholderTextFont() {
        return mPlaceholderTextFont;
    }

    public void setPlaceholderTextFont(String placeholderTextFont) {
        mPlaceholderTextFont = placeholderTextFont;
    }

    public String getPlaceholderTextSize() {
        return mPlaceholderTextSize;
    }

    /**
     * Stores the string as given, including null or empty, with no conversion to a numeric size.
     */
    public void setPlaceholderTextSize(String placeholderTextSize) {
        mPlaceholderTextSize = placeholderTextSize;
    }
}
