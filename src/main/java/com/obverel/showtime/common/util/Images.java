package com.obverel.showtime.common.util;

import com.obverel.juice.model.Image;

import java.util.List;

/**
 * Image URL helpers.
 */
public class Images {

    /**
     * The thumbnail URL of the first image, or null when there is none.
     */
    public static String getSmallImageUrl(List<Image> images) {
        // Only the first image counts. A null first entry gives null even when later ones exist.
        if (images == null || images.isEmpty() || images.get(0) == null) {
            return null;
        }
        return images.get(0).getThumbImageUrl();
    }

    /**
     * True when the URL names a GIF file, whatever the case of its extension.
     */
    public static boolean isGif(String url) {
        // Only the end of the string counts, so "a.gif?w=100" is not taken as a GIF.
        return url != null && url.toLowerCase().endsWith(".gif");
    }
}
