/*
 * Holds the data for one map marker: its coordinates, its texts, and the layout and image names to
 * draw it with. It is a plain mutable holder with no validation, and every field stays false, 0 or
 * null until set. The two has-methods define absence for the optional images: a drawable id of
 * zero, or a null or empty background name.
 */
package com.obverel.showtime.module.map.view.model;

import android.text.TextUtils;

public class MapItemViewModel {
    /**
     * True only for the point whose code marks the app's own location, which gets its own layout
     * and background keys.
     */
    private boolean appMarker;
    private double latitude;
    private double longitude;
    /**
     * Android layout resource id to inflate for this marker's view.
     */
    private int markerLayout;
    private String title;
    private String subtitle;
    /**
     * Theme image key, or an empty string when the marker info template is WHITAKER; the factory
     * never sets it to null.
     */
    private String appMarkerDrawableName;
    /**
     * Drawable resource id; zero is the "none" value that hasMarkerDrawable checks.
     */
    private int markerDrawable;
    /**
     * Theme key name rather than a resource id; the factory leaves it null for unknown codes.
     */
    private String backgroundMarkerDrawable;
    /**
     * Set for every marker by the factory, even when no background image name is present.
     */
    private String backgroundMarkerDrawableColor;

    public boolean isAppMarker() {
        return appMarker;
    }

    public void setAppMarker(boolean appMarker) {
        this.appMarker = appMarker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAppMarkerDrawableName() {
        return appMarkerDrawableName;
    }

    public void setAppMarkerDrawableName(String appMarkerDrawableName) {
        this.appMarkerDrawableName = appMarkerDrawableName;
    }

    public boolean hasMarkerDrawable() {
        return markerDrawable != 0;
    }

    public int getMarkerDrawable() {
        return markerDrawable;
    }

    public void setMarkerDrawable(int markerDrawable) {
        this.markerDrawable = markerDrawable;
    }

    public boolean hasBackgroundMarkerDrawable() {
        return !TextUtils.isEmpty(backgroundMarkerDrawable);
    }

    public String getBackgroundMarkerDrawable() {
        return backgroundMarkerDrawable;
    }

    public void setBackgroundMarkerDrawable(String backgroundMarkerDrawable) {
        this.backgroundMarkerDrawable = backgroundMarkerDrawable;
    }

    public String getBackgroundMarkerDrawableColor() {
        return backgroundMarkerDrawableColor;
    }

    public void setBackgroundMarkerDrawableColor(String backgroundMarkerDrawableColor) {
        this.backgroundMarkerDrawableColor = backgroundMarkerDrawableColor;
    }

    public int getMarkerLayout() {
        return markerLayout;
    }

    public void setMarkerLayout(int markerLayout) {
        this.markerLayout = markerLayout;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
