package com.obverel.showtime.common.misc;

/**
 * Downloads the media files that the tour needs and are not yet stored on the device.
 */
public interface ContentDownloadProvider {
    /**
     * Fetches only the files that are missing. Stored ones are not downloaded again.
     */
    void updateTourStorage();
}
