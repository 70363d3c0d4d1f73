/*
 * Builds the Whitaker-style info window for list-map markers: a themed bubble with the marker's
 * title and a themed directions button label. The constructor injects a ThemeManager through the
 * application component and caches the corner radius. Each getInfoWindow call inflates a fresh
 * layout and styles it. Because getInfoWindow always returns a view, the map never falls back to
 * getInfoContents.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class WhitakerListMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    @Inject ThemeManager mThemeManager;

    private LayoutInflater mInflater;
    private Context mContext;
    private float mInfoWindowThemeRadius;

    /**
     * The component must fill mThemeManager before the radius is read on the last line here, or
     * that read has nothing to call.
     */
    WhitakerListMapInfoWindowAdapter(Activity activity) {

        ((Application) activity.getApplication()).getComponent().inject(this);
        mInflater = LayoutInflater.from(activity);
        // The application context is kept only for the border width dimension lookup in
        // getInfoWindow.
        mContext = activity.getApplicationContext();

        mInfoWindowThemeRadius = mThemeManager.getFloatPixelSize("listMap_marker_info_radius");
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh parentless view per call; unlike the other adapter, this layout carries a text
        // directions button instead of an icon.
        View markerView = mInflater.inflate(R.layout.info_window_list_map_whitaker, null);
        View markerContainerView = markerView.findViewById(R.id.info_container);
        CustomFontTextView titleView = markerView.findViewById(R.id.title);
        CustomFontTextView directionButton = markerView.findViewById(R.id.directions_button);

        mThemeManager.applyTheme(titleView, "listMap_marker_info_titleFont", "listMap_marker_info_titleColor", "listMap_marker_info_titleSize", true);
        // The directions button is a text view, so it takes font, color and size from its own
        // theme keys rather than an image drawable.
        mThemeManager.applyTheme(directionButton, "listMap_marker_info_directionTextFont", "listMap_marker_info_directionTextColor", "listMap_marker_info_directionTextSize", true);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(mThemeManager.getColor("listMap_marker_info_backgroundColor"));
        gd.setCornerRadius(mInfoWindowThemeRadius);
        gd.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.listMap_marker_info_borderWidth), mThemeManager.getColor("listMap_marker_info_borderColor"));
        gd.setStroke(1, mThemeManager.getColor("listMap_marker_info_borderColor"));
        markerContainerView.setBackground(gd);

        // A null or empty title leaves the title at the visibility its layout declares. The
        // snippet is not shown in this window.
        if (!TextUtils.isEmpty(marker.getTitle())) {
            titleView.setText(marker.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        return markerView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Never consulted, since getInfoWindow above always returns a view.
        return null;
    }

}
