/*
 * Holds one chat entry keyed by a social id. Jackson fills only the social id, through the
 * constructor; the comment count and read flag are set later through setters.
 */
package com.obverel.showtime.store.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obverel.juice.model.custom.CommentCount;

public class Chat
{
    private String socialId;
    /**
     * Stays null until setCommentCount is called, which is what hasCommentCount reports.
     */
    private CommentCount commentCount;
    /**
     * False until setRead(true) is called.
     */
    private boolean read;

    @JsonCreator
    public Chat(@JsonProperty("socialId") String socialId)
    {
        this.socialId = socialId;
    }

    public String getSocialId()
    {
        return socialId;
    }

    public boolean hasCommentCount()
    {
        return commentCount != null;
    }

    public CommentCount getCommentCount()
    {
        return commentCount;
    }

    public void setCommentCount(CommentCount commentCount)
    {
        this.commentCount = commentCount;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
