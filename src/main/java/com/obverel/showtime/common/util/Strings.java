package com.obverel.showtime.common.util;

/**
 * String helpers for the themed text views.
 */
public class Strings {

    /**
     * Upper-cases the text when the theme asks for caps. Null stays null.
     */
    public static String capitalizeIfNeeded(boolean caps, String text) {
        // Without caps, the same text comes back unchanged, null included.
        if (!caps || text == null) {
            return text;
        }
        return text.toUpperCase();
    }
}
