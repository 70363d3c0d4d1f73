/*
 * Wraps an item and its chat as one entry in the chat list and supplies a comparator that orders
 * entries by how recently they saw activity. The comparator picks one of four helpers by which of
 * the two chats has a comment count. Entries with counts are judged by last comment date, entries
 * without by the item's creation date, and mixed pairs weigh one kind of date against the other.
 * Every helper puts the later date first and sorts a missing date after a present one.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter.model;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.showtime.store.model.Chat;

import java.util.Comparator;
import java.util.Date;

public class ChatListItemPresenterModel {
    /**
     * Shared stateless instance for sorting lists of these models; both models in each comparison
     * must have their chat set.
     */
    public static final Comparator<ChatListItemPresenterModel> COMPARATOR = new ChatPresenterComparator();

    private Item item;
    private Chat chat;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    private static class ChatPresenterComparator implements Comparator<ChatListItemPresenterModel> {

        /*
         * Sort all ChatPresenterModel from newest chat activity to oldest chat activity.
         * If items do not have chat activity, use object creation datetime.
         * If two items, that have no chat activity, have no creation date, use item pk.
         */
        @Override
        public int compare(ChatListItemPresenterModel leftModel, ChatListItemPresenterModel rightModel) {
            int result = 0;
            Chat leftChat = leftModel.getChat();
            Chat rightChat = rightModel.getChat();
            // Both models must have a chat or these calls throw NullPointerException; only the
            // comment counts may be null.
            CommentCount leftCount = leftChat.getCommentCount();
            CommentCount rightCount = rightChat.getCommentCount();

            // Neither side has comment activity, so creation dates decide, and pks decide after
            // them.
            if (leftCount == null && rightCount == null) {
                result = compareCreationDates(leftModel.getItem(), rightModel.getItem());
            } else if (leftCount == null) {
                // Mixed case: the left item's creation date is weighed against the right chat's
                // last comment date, so a newly created item can rank above an older conversation.
                result = compareItemWithCommentCountDates(leftModel.getItem(), rightCount);
            } else if (rightCount == null) {
                result = compareCommentCountWithItemDates(leftCount, rightModel.getItem());
            } else {
                // Both sides have comment counts, so last comment dates decide and pk breaks the
                // tie when both are missing.
                result = compareLastCommentDates(leftModel, rightModel);
            }

            return result;
        }

        /*
         * We expect that left item date and right item date are not null.
         * If for some reason they are null, put them at the end
         */
        private int compareCreationDates(Item leftItem, Item rightItem) {
            int result;
            Date leftCreationDate = leftItem.getDate();
            Date rightCreationDate = rightItem.getDate();

            if (leftCreationDate == null && rightCreationDate == null) {
                // Pks are compared in their natural ascending order, so both pks must be non-null
                // here.
                result = leftItem.getPk().compareTo(rightItem.getPk());
            } else if (leftCreationDate == null) {
                result = 1;
            } else if (rightCreationDate == null) {
                result = -1;
            } else {
                // Reversed operands put the newest first: left created at 10:00 and right at 09:00
                // makes 09:00.compareTo(10:00) negative, so left sorts before right.
                result = rightCreationDate.compareTo(leftCreationDate);
            }

            return result;
        }

        private int compareItemWithCommentCountDates(Item leftItem, CommentCount rightCount) {
            int result = 0;
            Date leftCreationDate = leftItem.getDate();
            Date rightLastCommentDate = rightCount.getLastCommentDate();

            if (leftCreationDate == null && rightLastCommentDate == null) {
                // Unlike the pk fallback in the other two helpers, two missing dates count as
                // equal here, so a stable sort keeps their input order.
                result = 0;
            } else if (leftCreationDate == null) {
                result = 1;
            } else if (rightLastCommentDate == null) {
                result = -1;
            } else {
                // Example: left item created on day 3 and right chat last commented on day 5 gives
                // a positive result, so the right conversation comes first.
                result = rightLastCommentDate.compareTo(leftCreationDate);
            }

            return result;
        }

        private int compareCommentCountWithItemDates(CommentCount leftCount, Item rightItem) {
            int result = 0;
            Date leftLastCommentDate = leftCount.getLastCommentDate();
            Date rightCreationDate = rightItem.getDate();

            if (leftLastCommentDate == null && rightCreationDate == null) {
                // Mirror of the helper above with the sides swapped; both dates missing is again a
                // tie.
                result = 0;
            } else if (leftLastCommentDate == null) {
                result = 1;
            } else if (rightCreationDate == null) {
                result = -1;
            } else {
                result = rightCreationDate.compareTo(leftLastCommentDate);
            }

            return result;
        }

        // We expect that left chat and right chat commentCount are not null
        private int compareLastCommentDates(ChatListItemPresenterModel leftModel, ChatListItemPresenterModel rightModel) {
            int result;
            Item leftItem = leftModel.getItem();
            Item rightItem = rightModel.getItem();
            Chat leftChat = leftModel.getChat();
            Chat rightChat = rightModel.getChat();
            Date leftModelDate = leftChat.getCommentCount().getLastCommentDate();
            Date rightModelDate = rightChat.getCommentCount().getLastCommentDate();

            if (leftModelDate == null && rightModelDate == null) {
                // Both conversations lack a last comment date, so the items' pks decide; items and
                // pks must be non-null here.
                result = leftItem.getPk().compareTo(rightItem.getPk());
            } else if (leftModelDate == null) {
                result = 1;
            } else if (rightModelDate == null) {
                result = -1;
            } else {
                result = rightModelDate.compareTo(leftModelDate);
            }

            return result;
        }
    }
}
