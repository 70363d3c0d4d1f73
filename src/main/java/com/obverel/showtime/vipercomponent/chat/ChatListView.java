/*
 * Chat list screen contract: it renders the list view model built for it.
 */
package com.obverel.showtime.vipercomponent.chat;

import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListViewModel;

public interface ChatListView {

    void renderViewModel(ChatListViewModel viewModel);

}
