/*
 * A plain mutable holder with one getter and setter per field and no logic. Every field keeps its
 * Java default (false, 0 or null) until it is set. GroupWidgetView.renderGroupItem reads the
 * unselected keys when it draws a tab unselected and the selected* keys when it draws it selected.
 * It reads lineVisible in both states.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

/**
 * Theme keys and values of one group tab of the {@link GroupWidgetView}, in its normal and its
 * selected state. The keys are looked up in the theme when the tab is drawn.
 */
public class GroupItemStyle {

    /**
     * This is read in both states; when it is false the tab's line view is set to GONE, so neither
     * line colour shows.
     */
    private boolean lineVisible;
    /**
     * This is a colour value, not a theme key. It is used directly as the unselected line colour,
     * and it is passed as the default colour when the selected line key is looked up.
     */
    private int lineColor;

    /**
     * The four unselected keys are handed to ThemeManager. The background lookup uses transparent
     * as its default.
     */
    private String backgroundColorThemeKey;
    private String textFontThemeKey;
    private String textColorThemeKey;
    private String textSizeThemeKey;

    /**
     * These keys apply only while the tab's group id equals the widget's selected group id.
     */
    private String selectedBackgroundColorThemeKey;
    private String selectedTextFontThemeKey;
    private String selectedTextColorThemeKey;
    private String selectedTextSizeThemeKey;
    /**
     * This key and the image colour key below are used only while the widget's own indicator keys
     * are null. Those keys are set through setGroupBackgroundColorThemeKey and
     * setGroupIndicatorColorThemeKey.
     */
    private String selectedImageThemeKey;
    private String selectedImageColorThemeKey;
    /**
     * Looked up with lineColor as the default colour, so a selected line can share the unselected
     * colour.
     */
    private String selectedLineColorThemeKey;

    public boolean isLineVisible() {
        return lineVisible;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public String getBackgroundColorThemeKey() {
        return backgroundColorThemeKey;
    }

    public void setBackgroundColorThemeKey(String backgroundColorThemeKey) {
        this.backgroundColorThemeKey = backgroundColorThemeKey;
    }

    public String getTextFontThemeKey() {
        return textFontThemeKey;
    }

    public void setTextFontThemeKey(String textFontThemeKey) {
        this.textFontThemeKey = textFontThemeKey;
    }

    public String getTextColorThemeKey() {
        return textColorThemeKey;
    }

    public void setTextColorThemeKey(String textColorThemeKey) {
        this.textColorThemeKey = textColorThemeKey;
    }

    public String getTextSizeThemeKey() {
        return textSizeThemeKey;
    }

    public void setTextSizeThemeKey(String textSizeThemeKey) {
        this.textSizeThemeKey = textSizeThemeKey;
    }

    public String getSelectedBackgroundColorThemeKey() {
        return selectedBackgroundColorThemeKey;
    }

    public void setSelectedBackgroundColorThemeKey(String selectedBackgroundColorThemeKey) {
        this.selectedBackgroundColorThemeKey = selectedBackgroundColorThemeKey;
    }

    public String getSelectedTextFontThemeKey() {
        return selectedTextFontThemeKey;
    }

    public void setSelectedTextFontThemeKey(String selectedTextFontThemeKey) {
        this.selectedTextFontThemeKey = selectedTextFontThemeKey;
    }

    public String getSelectedTextColorThemeKey() {
        return selectedTextColorThemeKey;
    }

    public void setSelectedTextColorThemeKey(String selectedTextColorThemeKey) {
        this.selectedTextColorThemeKey = selectedTextColorThemeKey;
    }

    public String getSelectedTextSizeThemeKey() {
        return selectedTextSizeThemeKey;
    }

    public void setSelectedTextSizeThemeKey(String selectedTextSizeThemeKey) {
        this.selectedTextSizeThemeKey = selectedTextSizeThemeKey;
    }

    public String getSelectedImageThemeKey() {
        return selectedImageThemeKey;
    }

    public void setSelectedImageThemeKey(String selectedImageThemeKey) {
        this.selectedImageThemeKey = selectedImageThemeKey;
    }

    public String getSelectedImageColorThemeKey() {
        return selectedImageColorThemeKey;
    }

    public void setSelectedImageColorThemeKey(String selectedImageColorThemeKey) {
        this.selectedImageColorThemeKey = selectedImageColorThemeKey;
    }

    public String getSelectedLineColorThemeKey() {
        return selectedLineColorThemeKey;
    }

    public void setSelectedLineColorThemeKey(String selectedLineColorThemeKey) {
        this.selectedLineColorThemeKey = selectedLineColorThemeKey;
    }
}
