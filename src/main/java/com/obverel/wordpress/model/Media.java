/*
 * Stores a media item in the ORMLite table "media", keyed by its id, with only its source address
 * beside it; Post refers to rows here through featuredMedia.
 */
package com.obverel.wordpress.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A WordPress media item: the featured image of a post.
 */
@DatabaseTable(tableName = "media")
public class Media {

    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String sourceUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
