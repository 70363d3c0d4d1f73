/*
 * Stand-in for the Google Maps model (see com.google.android.gms.maps.MapView): a marker kept by
 * the map, which shows the marker's info window when asked.
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final Consumer<Marker> mInfoWindowShower;
    private BitmapDescriptor mIcon;
    private Object mTag;

    /** Made by GoogleMap.addMarker, which shows the info window through infoWindowShower. */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindowShower) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mSnippet = options.mSnippet;
        mIcon = options.mIcon;
        mInfoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void showInfoWindow() {
        mInfoWindowShower.accept(this);
    }
}
