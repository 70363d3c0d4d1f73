/*
 * Contract for the chat detail screen: a presenter pushes the detail and comments view models
 * through two renderViewModel overloads, and starts or stops polling for one item id.
 */
package com.obverel.showtime.vipercomponent.chat;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentsViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailViewModel;

public interface ChatDetailView extends OnBackPressedListener {
    void renderViewModel(ChatDetailViewModel viewModel);

    void startChatDetailPolling(String itemId);

    void stopChatDetailPolling();

    void renderViewModel(ChatDetailCommentsViewModel commentsViewModel);

    static final double CHAT_IMAGE_RATIO = 0.6666666666666666;
}
