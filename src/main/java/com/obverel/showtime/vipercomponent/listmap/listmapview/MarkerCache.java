/*
 * Caches the marker bitmaps for list-map points of interest, one map for the selected look and one
 * for the unselected look. getMarkerBitmapDescriptor picks a map from the selected flag and builds
 * a key from the model. On a miss it calls createMarkerBitmap, which inflates the model's marker
 * layout, fills in the icon and the themed background, and renders the result through
 * Maps.getMarkerBitmap.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Maps;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapPoiViewModel;

import java.util.HashMap;
import java.util.Map;

class MarkerCache {

    /**
     * An Android resource id is never 0, so this key for app markers cannot clash with a real
     * drawable id.
     */
    private static final int APP_MARKER_ID = 0;
    private final LayoutInflater inflater;
    /**
     * Keyed by marker drawable id, or by APP_MARKER_ID. Neither map is ever cleared, so entries
     * last as long as this cache.
     */
    private final Map<Integer, BitmapDescriptor> unselectedMarkerMap;
    private final Map<Integer, BitmapDescriptor> selectedMarkerMap;
    private final ThemeManager themeManager;

    MarkerCache(Context context, ThemeManager themeManager) {
        this.inflater = LayoutInflater.from(context);
        this.themeManager = themeManager;
        unselectedMarkerMap = new HashMap<>();
        selectedMarkerMap = new HashMap<>();
    }

    BitmapDescriptor getMarkerBitmapDescriptor(ListMapPoiViewModel listMapPoiViewModel, boolean selected) {

        // Selected and unselected bitmaps for the same key are cached apart, because the selected
        // flag changes which background drawable is chosen.
        Map<Integer, BitmapDescriptor> markerMap = selected ? selectedMarkerMap : unselectedMarkerMap;

        int markerKey;
        // Every app marker shares key 0, whatever its drawable name. Other markers are keyed only
        // by their drawable id, so the first model seen for a key fixes the layout and background
        // that every later model with that key receives.
        if (listMapPoiViewModel.isAppMarker()) {
            markerKey = APP_MARKER_ID;
        } else {
            markerKey = listMapPoiViewModel.getMarkerDrawable();
        }

        if (markerMap.containsKey(markerKey)) {
            return markerMap.get(markerKey);
        }

        // Runs only on a cache miss; the new descriptor is stored under the key so later calls
        // with the same key and state reuse it.
        BitmapDescriptor markerBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(listMapPoiViewModel, selected));
        markerMap.put(markerKey, markerBitmapDescriptor);

        return markerBitmapDescriptor;
    }

    private Bitmap createMarkerBitmap(ListMapPoiViewModel listMapPoiViewModel, boolean selected) {

        // Inflated with no parent. The layout is expected to hold marker_icon and
        // marker_background_icon whenever the model has those drawables.
        View markerView = inflater.inflate(listMapPoiViewModel.getMarkerLayout(), null);
        // These stay 0 when the model has no icon, so any background with positive size passes the
        // size check below.
        int markerIconWidth = 0;
        int markerIconHeight = 0;

        if (listMapPoiViewModel.hasMarkerDrawable()) {
            ImageView markerIcon = markerView.findViewById(R.id.marker_icon);

            // App markers look up their icon by name in the theme; other markers load it straight
            // from a drawable resource id.
            if (listMapPoiViewModel.isAppMarker()) {
                markerIcon.setImageDrawable(themeManager.getDrawable(listMapPoiViewModel.getAppMarkerDrawableName()));
            } else {
                markerIcon.setImageResource(listMapPoiViewModel.getMarkerDrawable());
            }
            Drawable icon = markerIcon.getDrawable();
            markerIconWidth = icon.getIntrinsicWidth();
            markerIconHeight = icon.getIntrinsicHeight();
        }

        if (listMapPoiViewModel.hasBackgroundMarkerDrawable()) {
            Drawable backgroundIconDrawable;
            if (selected) {
                backgroundIconDrawable = themeManager.getDrawable(listMapPoiViewModel.getBackgroundMarkerDrawableSelected(), listMapPoiViewModel.getBackgroundMarkerDrawableColorSelected());
            } else {
                backgroundIconDrawable = themeManager.getDrawable(listMapPoiViewModel.getBackgroundMarkerDrawable(), listMapPoiViewModel.getBackgroundMarkerDrawableColor());
            }

            // The background is set only when it is strictly larger than the icon on both axes.
            // For example, with a 24×24 icon, a 48×56 background is shown but a 48×20 one is
            // skipped.
            boolean backgroundWidthIsBiggerThanMarkerIconWidth = backgroundIconDrawable.getIntrinsicWidth() > markerIconWidth;
            boolean backgroundHeightIsBiggerThanMarkerIconHeight = backgroundIconDrawable.getIntrinsicHeight() > markerIconHeight;
            if (backgroundWidthIsBiggerThanMarkerIconWidth && backgroundHeightIsBiggerThanMarkerIconHeight) {
                ImageView markerBackgroundIcon = markerView.findViewById(R.id.marker_background_icon);
                markerBackgroundIcon.setImageDrawable(backgroundIconDrawable);
            }
        }

        return Maps.getMarkerBitmap(markerView);
    }
}
