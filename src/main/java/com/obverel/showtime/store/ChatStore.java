/*
 * Contract for storing chats and their comment arrays by chat id, marking a chat read or unread,
 * and wiping chats and comments separately.
 */
package com.obverel.showtime.store;

import com.obverel.juice.model.Comment;
import com.obverel.showtime.store.model.Chat;

public interface ChatStore {

    /*TAG*/
    String TAG = ChatStore.class.getSimpleName();

    /* CHATS METHODS */

    Chat getChat(String chatId);

    void saveChat(Chat chat);

    void setChatRead(String chatId, boolean read);

    /* COMMENTS METHODS */

    Comment[] getComments(String chatId);

    void saveComments(String chatId, Comment[] comments);

    /* CLEAR CHATS AND COMMENTS */

    void clearChats();

    void clearComments();

}
