/*
 * Maps a cached post to the ORMLite table "posts", keyed by the post id, and stores its featured
 * image as a reference to a Media row. compareTo orders posts by date in reverse, so sorting a
 * list of posts puts the newest first.
 */
package com.obverel.wordpress.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A WordPress post as cached locally; posts sort newest first.
 */
@DatabaseTable(tableName = "posts")
public class Post implements Comparable<Post> {

    /**
     * The post id is the primary key, so two posts with the same id address the same row.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String content;

    @DatabaseField
    private Date date;

    @DatabaseField
    private Date modifiedDate;

    /**
     * Refreshed with the post, so its source URL is there when the post is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Media featuredMedia;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Media getFeaturedMedia() {
        return featuredMedia;
    }

    public void setFeaturedMedia(Media featuredMedia) {
        this.featuredMedia = featuredMedia;
    }

    @Override
    public int compareTo(Post another) {
        // Comparing the other post's date against this one reverses the natural Date order: when
        // this post is later, the result is negative and this post sorts first.
        return another.date.compareTo(date);
    }
}
