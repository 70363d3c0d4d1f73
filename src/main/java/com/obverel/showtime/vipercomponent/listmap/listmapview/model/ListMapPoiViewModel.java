/*
 * Mutable holder for what one map marker needs to be drawn: its id, info texts, coordinates, and
 * which icon, background and layout to use, with a separate background name and color for the
 * selected state. The icon and layout are int resource ids, while the backgrounds and the app
 * marker image are name strings. The has-checks treat an id of 0, or a null or empty name, as
 * absent. Instances are built by the factory's createPoiViewModel and collected in
 * ListMapViewModel's POI list.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview.model;

import android.text.TextUtils;

public class ListMapPoiViewModel {


    private int poiId;
    /**
     * True only for POIs whose code is "sht"; the factory pairs this with the map_app_marker
     * layout.
     */
    private boolean appMarker;
    private String title;
    private String subtitle;
    private String direction;
    /**
     * Either "map_appMarkerImage" or an empty string, chosen by the theme's marker info template;
     * it is set on every POI, not only on app markers.
     */
    private String appMarkerDrawableName;
    /**
     * Drawable resource id looked up per POI code; 0 means no icon, as hasMarkerDrawable reports.
     */
    private int markerDrawable;
    /**
     * Left null for POI codes that Maps.isKnownPoiCode rejects, which makes
     * hasBackgroundMarkerDrawable false; the factory always fills the color and the two
     * selected-state names.
     */
    private String backgroundMarkerDrawable;
    private String backgroundMarkerDrawableColor;
    private String backgroundMarkerDrawableSelected;
    private String backgroundMarkerDrawableColorSelected;
    private int markerLayout;
    private double latitude;
    private double longitude;


    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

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

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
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

    public String getBackgroundMarkerDrawableSelected() {
        return backgroundMarkerDrawableSelected;
    }

    public void setBackgroundMarkerDrawableSelected(String backgroundMarkerDrawableSelected) {
        this.backgroundMarkerDrawableSelected = backgroundMarkerDrawableSelected;
    }

    public String getBackgroundMarkerDrawableColorSelected() {
        return backgroundMarkerDrawableColorSelected;
    }

    public void setBackgroundMarkerDrawableColorSelected(String backgroundMarkerDrawableColorSelected) {
        this.backgroundMarkerDrawableColorSelected = backgroundMarkerDrawableColorSelected;
    }
}
