/*
 * Retrofit endpoints for WordPress posts and media. Each request sends its ids as one comma-joined
 * include parameter and asks for at most 100 results.
 */
package com.obverel.wordpress.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface WordPressApi {

    @GET("/wp-json/wp/v2/posts?per_page=100")
    Call<List<WordPressPost>> listPosts(@Query("include") IntArray ids);

    @GET("/wp-json/wp/v2/media?per_page=100")
    Call<List<WordPressMedia>> listMedia(@Query("include") IntArray featuredMedia);
}
