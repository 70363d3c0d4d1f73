package com.obverel.showtime.common.util;

import com.obverel.juice.manager.LocaleManager;

/**
 * Number formatting in the app's locale.
 */
public class Numbers {

    /**
     * Formats the number with the pattern in the app's locale, e.g. 12.5f with "%.2f" gives
     * "12,50" in Italian and "12.50" in English.
     */
    public static String getLocaleNumberFormat(float number, String format) {
        // The decimal separator follows the app's locale, not the device one.
        return String.format(LocaleManager.getLocale(), format, number);
    }
}
