/*
 * Holds the item, the customer and the comment list of one chat together with a scroll flag, and
 * supplies a date comparator for ordering the comments. The list starts empty rather than null.
 * setComments can still replace it with null, and getCommentCount reports that case as 0.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter.model;

import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The comments of one chat, for the logged customer; COMPARATOR orders them from the oldest to
 * the newest, so the newest comment is the last one shown.
 */
public class ChatDetailCommentsPresenterModel {
    /**
     * A single stateless instance serves every sort. A comment dated 1000 comes before one dated
     * 2000.
     */
    public static final Comparator<Comment> COMPARATOR = new CommentDateComparator();

    private Item item;
    private Customer customer;
    private List<Comment> comments = new ArrayList<>();
    private boolean scrollToBottom;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * The list is kept by reference, so later changes by the caller show in getComments and
     * getCommentCount.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public int getCommentCount() {
        return comments != null ? comments.size() : 0;
    }

    public boolean canScrollToBottom() {
        return scrollToBottom;
    }

    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    /**
     * Comment dates are epoch milliseconds.
     */
    private static class CommentDateComparator implements Comparator<Comment> {

        @Override
        public int compare(Comment leftComment, Comment rightComment) {
            // Long.compare returns the sign without subtracting, so dates far apart cannot
            // overflow an int result. Equal dates compare as 0 and keep their relative order under
            // a stable sort.
            return Long.compare(leftComment.getDate(), rightComment.getDate());
        }
    }
}
