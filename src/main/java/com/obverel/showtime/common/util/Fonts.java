package com.obverel.showtime.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Font helpers.
 */
public class Fonts {

    /**
     * Largest font scale the layouts take; a larger system setting is capped to it.
     */
    private static final float MAX_FONT_SCALE = 1.3f;

    /**
     * Caps the font scale of the given configuration and applies it to the context's resources,
     * so the themed text sizes do not overflow their fixed layouts.
     */
    public static void adjustFontScale(Context context, Configuration configuration) {
        // At or below the cap nothing changes and the system setting stands.
        if (configuration.fontScale <= MAX_FONT_SCALE) {
            return;
        }
        configuration.fontScale = MAX_FONT_SCALE;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // sp text sizes scale by scaledDensity, e.g. density 2.0 with the cap gives 2.6.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        context.getResources().updateConfiguration(configuration, metrics);
    }
}
