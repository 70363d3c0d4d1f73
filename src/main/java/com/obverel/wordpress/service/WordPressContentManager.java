/*
 * Contract for loading cached posts, starting a fetch by post id, clearing the cache and
 * registering observers. The implementation passes a StatusCode to observers as the update
 * argument.
 */
package com.obverel.wordpress.service;

import com.obverel.wordpress.model.Post;

import java.util.List;
import java.util.Observer;

public interface WordPressContentManager {

    /**
     * Manifest meta-data key whose string value the implementation uses as the Retrofit base URL.
     */
    static final String META_DATA_WORDPRESS_AUTHORITY = "wordpress.authority";

    static final String META_DATA_LOGGING_ENABLED = "wordpress.logging.enabled";

    Post getPost(int id);

    List<Post> getPosts();

    void fetchAndCachePosts(int... ids);

    void clear();

    void registerContentObserver(ContentObserver observer);

    void unregisterContentObserver(ContentObserver observer);

    enum StatusCode {
        NETWORK_UNAVAILABLE_ERROR,
        GENERIC_ERROR,
        UPDATE_POSTS_FINISHED,
        UPDATE_MEDIA_FINISHED,
    }

    public interface ContentObserver extends Observer {
    }
}
