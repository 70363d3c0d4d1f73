package com.obverel.showtime.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.obverel.showtime.service.theme.ThemeManager;

import java.util.Locale;

/**
 * Map marker helpers.
 */
public class Maps {

    /**
     * Marker icons are drawables named after the POI code, e.g. "map_marker_bar" for code "bar".
     */
    private static final String MARKER_DRAWABLE_PREFIX = "map_marker_";

    /**
     * Renders a marker view, e.g. an inflated marker layout, into a bitmap of its natural size.
     */
    public static Bitmap getMarkerBitmap(View view) {
        // A view drawn off screen is never measured or laid out by a parent, so both happen here.
        // UNSPECIFIED lets it take its natural size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // createBitmap rejects a zero size, so an empty view still gets a 1×1 bitmap.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The drawable resource id of the marker icon for the POI code, or
     * ThemeManager.INVALID_RESOURCE_ID (0) when the code has none.
     */
    public static int getMarkerDrawable(ThemeManager themeManager, String poiCode) {
        if (!isKnownPoiCode(poiCode)) {
            return ThemeManager.INVALID_RESOURCE_ID;
        }
        // Locale.ROOT gives the same resource name in every locale, e.g. code "BAR" gives
        // "map_marker_bar".
        return themeManager.getResourceId(MARKER_DRAWABLE_PREFIX + poiCode.toLowerCase(Locale.ROOT),
                ThemeManager.ResType.DRAWABLE);
    }

    /**
     * True for a POI that has a code, so its marker is drawn on the marker background.
     */
    public static boolean isKnownPoiCode(String poiCode) {
        return !TextUtils.isEmpty(poiCode);
    }
}
