/*
 * Builds the custom info window that a Google Map shows for a list-map marker: a themed bubble
 * with the marker's title, its snippet and a direction icon. The constructor gets a ThemeManager
 * through the application component, then reads the corner radius and the direction icon once.
 * Each getInfoWindow call inflates a fresh layout and styles it from that same ThemeManager. Since
 * getInfoWindow always returns a view, the map uses it for the whole window and never falls back
 * to getInfoContents.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class ListMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    @Inject ThemeManager mThemeManager;

    private LayoutInflater mInflater;
    private Context mContext;
    private float mInfoWindowThemeRadius;
    private Drawable mDirectionIcon;

    /**
     * Injection must run first: mThemeManager stays null until the component fills it, and both
     * theme reads below would fail without it.
     */
    ListMapInfoWindowAdapter(Activity activity) {

        ((Application) activity.getApplication()).getComponent().inject(this);
        mInflater = LayoutInflater.from(activity);
        // Only the application context is kept, and only for the border width dimension looked up
        // in getInfoWindow.
        mContext = activity.getApplicationContext();

        mInfoWindowThemeRadius = mThemeManager.getFloatPixelSize("listMap_marker_info_radius");
        mDirectionIcon = mThemeManager.getDrawable("listMap_marker_info_directionButtonImage", "listMap_marker_info_directionButtonImageColor");
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view with no parent is inflated on every call, so nothing carries over between
        // markers and all styling is reapplied each time.
        View markerView = mInflater.inflate(R.layout.info_window_list_map, null);
        View markerContainerView = markerView.findViewById(R.id.info_container);
        CustomFontTextView titleView = markerView.findViewById(R.id.title);
        CustomFontTextView subtitleView = markerView.findViewById(R.id.subtitle);
        ImageView directionIconView = markerView.findViewById(R.id.directions_icon);

        mThemeManager.applyTheme(titleView, "listMap_marker_info_titleFont", "listMap_marker_info_titleColor", "listMap_marker_info_titleSize", true);
        mThemeManager.applyTheme(subtitleView, "listMap_marker_info_subtitleFont", "listMap_marker_info_subtitleColor", "listMap_marker_info_subtitleSize", true);

        // The bubble background is built in code so that its fill, corner radius, border width and
        // border color all come from the theme.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(mThemeManager.getColor("listMap_marker_info_backgroundColor"));
        gd.setCornerRadius(mInfoWindowThemeRadius);
        gd.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.listMap_marker_info_borderWidth), mThemeManager.getColor("listMap_marker_info_borderColor"));
        markerContainerView.setBackground(gd);

        // A null or empty title leaves the title view at the visibility its layout declares; the
        // snippet check below follows the same rule.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            titleView.setText(marker.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(marker.getSnippet())) {
            subtitleView.setText(marker.getSnippet());
            subtitleView.setVisibility(View.VISIBLE);
        }

        // The same Drawable read in the constructor is handed to every window this adapter builds.
        directionIconView.setImageDrawable(mDirectionIcon);

        return markerView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is harmless, because the map only asks for contents when
        // getInfoWindow returns null.
        return null;
    }

}
