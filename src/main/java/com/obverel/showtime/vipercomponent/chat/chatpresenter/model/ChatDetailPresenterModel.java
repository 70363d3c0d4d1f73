/*
 * Holds what the chat detail screen is built from: an item, its chat and a comments model, each
 * set on its own and each possibly null. The has-methods let callers check which parts are present
 * before reading them.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter.model;

import com.obverel.juice.model.Item;
import com.obverel.showtime.store.model.Chat;

public class ChatDetailPresenterModel {

    private Item item;
    private Chat chat;
    private ChatDetailCommentsPresenterModel commentsPresenterModel;


    public boolean hasItem() {
        return (item != null);
    }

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

    public ChatDetailCommentsPresenterModel getCommentsPresenterModel() {
        return commentsPresenterModel;
    }

    public void setCommentsPresenterModel(ChatDetailCommentsPresenterModel commentsPresenterModel) {
        this.commentsPresenterModel = commentsPresenterModel;
    }

    public boolean hasComments() {
        return commentsPresenterModel != null;
    }

    public boolean hasCommentCount() {
        boolean result = false;

        // Checking the chat first keeps a missing chat from throwing; a missing chat is reported
        // the same as a missing comment count.
        if (chat != null) {
            result = (chat.getCommentCount() != null);
        }

        return result;
    }
}
