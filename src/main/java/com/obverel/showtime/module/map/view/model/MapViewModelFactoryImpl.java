/*
 * Turns an item and its points of interest into a MapViewModel holding one MapItemViewModel per
 * point, using settings from the ThemeManager. The public create sets the screen title, then
 * converts each point through the private create, which picks layout and background key names from
 * the point's code. Points with code "sht" act as the app marker and also supply the address and
 * directions item. Every point is added in list order.
 */
package com.obverel.showtime.module.map.view.model;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Maps;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.List;

public class MapViewModelFactoryImpl implements MapViewModelFactory {

    private ThemeManager mThemeManager;

    public MapViewModelFactoryImpl(ThemeManager themeManager) {
        mThemeManager = themeManager;
    }

    @Override
    public MapViewModel create(Item item, List<Poi> poiList) {
        MapViewModel model = new MapViewModel();

        String title = item.getTranslatedTitle();
        boolean titleCaps = mThemeManager.getBoolean("map_navigationBar_titleCaps");
        // toUpperCase() with no locale argument follows the device's default locale.
        if (titleCaps) {
            title = title.toUpperCase();
        }
        model.setTitle(title);

        for (Poi poi : poiList) {
            MapItemViewModel mapItemModel = create(poi);

            // If several points carry this code, each one overwrites the address and directions
            // item, so the last one wins; with none, both stay unset. For example, title Plaza and
            // subtitle Main St give "Plaza - Main St".
            if ("sht".equals(poi.getCode())) {
                String address = poi.getTranslatedTitle() + " - " + poi.getTranslatedSubtitle();
                model.setAddress(address);
                model.setDirectionsMapItem(mapItemModel);
            }

            model.addMapItemViewModel(mapItemModel);
        }

        return model;
    }

    /**
     * Builds the marker model for one point; a null code falls to the non-app branch of every
     * helper below.
     */
    private MapItemViewModel create(Poi poi) {
        MapItemViewModel model = new MapItemViewModel();

        model.setTitle(poi.getTranslatedTitle());
        model.setSubtitle(poi.getTranslatedSubtitle());
        String code = poi.getCode();
        model.setAppMarker("sht".equals(code));
        model.setAppMarkerDrawableName(getAppMarkerDrawableName());
        model.setMarkerDrawable(Maps.getMarkerDrawable(mThemeManager, code));
        model.setBackgroundMarkerDrawable(getBackgroundMarkerDrawable(code));
        model.setBackgroundMarkerDrawableColor(getBackgroundMarkerDrawableColor(code));
        model.setMarkerLayout(getMarkerLayout(code));
        model.setLatitude(poi.getLatitude());
        model.setLongitude(poi.getLongitude());

        return model;
    }

    /**
     * Both branches return a non-null value, so the item model never holds null here. The template
     * is read from the theme again for every point.
     */
    private String getAppMarkerDrawableName() {
        ThemeManager.Template markerInfoTemplate
                = mThemeManager.getTemplate("listMap_marker_info_template");
        if (ThemeManager.Template.WHITAKER.equals(markerInfoTemplate)) {
            return "";
        } else {
            return "map_appMarkerImage";
        }
    }

    /**
     * Codes that Maps.isKnownPoiCode rejects get null, which hasBackgroundMarkerDrawable reports
     * as no background.
     */
    private String getBackgroundMarkerDrawable(String code) {
        if ("sht".equals(code)) {
            return "map_appMarker_backgroundImage";
        } else if (Maps.isKnownPoiCode(code)) {
            return "map_marker_backgroundImage";
        }
        return null;
    }

    /**
     * Unlike the background image, a color key is returned for every code, known or not.
     */
    private String getBackgroundMarkerDrawableColor(String code) {
        if ("sht".equals(code)) {
            return "map_appMarker_backgroundImageColor";
        } else {
            return "map_marker_backgroundImageColor";
        }
    }

    /**
     * Any code other than "sht", including unknown ones and null, uses the custom marker layout.
     */
    private int getMarkerLayout(String code) {
        if ("sht".equals(code)) {
            return R.layout.map_app_marker;
        }
        return R.layout.map_custom_marker;
    }
}
