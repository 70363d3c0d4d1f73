/*
 * Declares the theme update contract: update() starts the work, and outcomes reach registered
 * ThemeObserver instances, which the implementation notifies with StatusCode values.
 */
package com.obverel.juice.service.theme;

import java.util.Observer;

public interface ThemeManager {
    enum StatusCode {
        NETWORK_UNAVAILABLE_ERROR,
        REMOTE_DATE_URL_ERROR,
        REMOTE_DATE_READING_ERROR,
        OLD_APPLICATION_VERSION_ERROR,
        UPDATE_NEEDED,
        UPDATE_STARTED,
        UPDATE_FINISHED,
        UP_TO_DATE,
        UNZIP_ERROR,
        ZIP_DOWNLOAD_ERROR
    }

    interface ThemeObserver extends Observer {}

    void update();
    void registerThemeObserver(ThemeObserver observer);
    void unregisterThemeObserver(ThemeObserver observer);
}
