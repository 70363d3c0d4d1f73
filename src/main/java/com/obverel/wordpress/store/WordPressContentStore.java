package com.obverel.wordpress.store;

import com.obverel.wordpress.model.Post;

import java.util.List;

/**
 * Persists posts fetched from WordPress
 */
public interface WordPressContentStore {

    /**
     * Creates new or updates existing posts based on the {@code id} field
     */
    void save(Post[] post);

    /**
     * Load a particular post by id
     */
    Post loadPost(int id);

    /**
     * Load all cached posts
     */
    List<Post> loadPosts();

    /**
     * Clears the cache
     */
    void clear();
}
