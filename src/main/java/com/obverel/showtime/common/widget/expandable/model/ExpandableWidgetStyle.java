/*
 * A plain holder for the look of an ExpandableWidgetView, read by its setStyle. Every String field
 * is a key that setStyle hands to ThemeManager rather than a literal value. Colours go through
 * getColor, the title's font, colour and size go through applyTheme, and the caps flag goes
 * through getBoolean. The arrow is the one field used as is, passed straight to the header
 * ImageView.
 */
package com.obverel.showtime.common.widget.expandable.model;

import android.graphics.drawable.Drawable;

public class ExpandableWidgetStyle {
    /**
     * Colour key for the whole widget behind the header and content.
     */
    private String backgroundColor;
    private String topLineColor;
    private String headerBackgroundColor;
    private String headerTitleFont;
    private String headerTitleColor;
    private String headerTitleSize;
    /**
     * Resolved by ThemeManager.getBoolean into the flag that decides whether renderViewModel
     * upper-cases the title.
     */
    private String headerTitleCaps;
    private Drawable headerArrow;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTopLineColor() {
        return topLineColor;
    }

    public void setTopLineColor(String topLineColor) {
        this.topLineColor = topLineColor;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public String getHeaderTitleFont() {
        return headerTitleFont;
    }

    public void setHeaderTitleFont(String headerTitleFont) {
        this.headerTitleFont = headerTitleFont;
    }

    public String getHeaderTitleColor() {
        return headerTitleColor;
    }

    public void setHeaderTitleColor(String headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
    }

    public String getHeaderTitleSize() {
        return headerTitleSize;
    }

    public void setHeaderTitleSize(String headerTitleSize) {
        this.headerTitleSize = headerTitleSize;
    }

    public String getHeaderTitleCaps() {
        return headerTitleCaps;
    }

    public void setHeaderTitleCaps(String headerTitleCaps) {
        this.headerTitleCaps = headerTitleCaps;
    }

    public Drawable getHeaderArrow() {
        return headerArrow;
    }

    public void setHeaderArrow(Drawable headerArrow) {
        this.headerArrow = headerArrow;
    }
}
