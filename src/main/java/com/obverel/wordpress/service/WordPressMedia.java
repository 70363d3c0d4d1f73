package com.obverel.wordpress.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A media item as the WordPress REST API returns it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class WordPressMedia {

    @JsonProperty("id")
    private Integer id;

    /**
     * Read from the API's snake_case source_url key; the class annotation drops all other keys.
     */
    @JsonProperty("source_url")
    private String sourceUrl;

    Integer getId() {
        return id;
    }

    String getSourceUrl() {
        return sourceUrl;
    }
}
