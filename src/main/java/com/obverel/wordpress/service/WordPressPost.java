/*
 * Receives one post as Jackson decodes it from the REST API JSON, skipping unknown properties both
 * here and in Rendered. Title and content arrive as objects whose rendered HTML is read through
 * Rendered, and featured_media arrives as a bare id.
 */
package com.obverel.wordpress.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A post as the WordPress REST API returns it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WordPressPost {

    @JsonProperty("id")
    private Integer id;

    @JsonProperty("date")
    private Date date;

    @JsonProperty("modified")
    private Date modifiedDate;

    @JsonProperty("title")
    private Rendered title;

    @JsonProperty("content")
    private Rendered content;

    /**
     * Only the numeric media id is held here, unlike Post.featuredMedia, which holds a whole
     * Media.
     */
    @JsonProperty("featured_media")
    private Integer featuredMedia;

    Integer getId() {
        return id;
    }

    Date getDate() {
        return date;
    }

    Date getModifiedDate() {
        return modifiedDate;
    }

    Rendered getTitle() {
        return title;
    }

    Rendered getContent() {
        return content;
    }

    Integer getFeaturedMedia() {
        return featuredMedia;
    }

    /**
     * A text field of the API, of which only the rendered HTML is read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Rendered {

        @JsonProperty("rendered")
        private String rendered;

        String getRendered() {
            return rendered;
        }
    }
}
