/*
 * Declares a news update service. Callers trigger update() and learn the outcome through
 * registered observers, which receive one StatusCode per notification.
 */
package com.obverel.showtime.service.news;

import java.util.Observer;

public interface NewsManager {

    enum StatusCode {
        NETWORK_UNAVAILABLE_ERROR,
        GENERIC_ERROR,
        NO_POSTS_AVAILABLE,
        UPDATE_POSTS_FINISHED,
        UPDATE_MEDIA_FINISHED
    }

    interface ContentObserver extends Observer {}

    void update();

    void registerContentObserver(ContentObserver observer);

    void unregisterContentObserver(ContentObserver observer);

}
