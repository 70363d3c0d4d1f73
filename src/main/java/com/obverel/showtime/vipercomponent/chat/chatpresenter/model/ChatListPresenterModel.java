/*
 * Holds the chat list screen's unread chat count and its entries.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter.model;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenterModel {
    private int unreadChatsCount;
    /**
     * Starts as an empty list, so the getter returns a list until the setter is passed null. The
     * setter stores the given list itself, so later changes to that list show here.
     */
    private List<ChatListItemPresenterModel> presenterModels = new ArrayList<>();

    public int getUnreadChatsCount() {
        return unreadChatsCount;
    }

    public void setUnreadChatsCount(int unreadChatsCount) {
        this.unreadChatsCount = unreadChatsCount;
    }

    public List<ChatListItemPresenterModel> getPresenterModels() {
        return presenterModels;
    }

    public void setPresenterModels(List<ChatListItemPresenterModel> presenterModels) {
        this.presenterModels = presenterModels;
    }
}
