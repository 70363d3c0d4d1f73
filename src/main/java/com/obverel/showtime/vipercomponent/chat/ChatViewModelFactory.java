/*
 * Maps presenter models to view models, one overload for each screen model. The list overload also
 * takes a language code, and each result is what ChatListView or ChatDetailView renders.
 */
package com.obverel.showtime.vipercomponent.chat;

import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListItemPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentsViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListViewModel;

import java.util.List;

public interface ChatViewModelFactory {
    ChatListViewModel create(List<ChatListItemPresenterModel> presenterModels, String lang);

    ChatDetailViewModel create(ChatDetailPresenterModel detailPresenterModel);

    ChatDetailCommentsViewModel create(ChatDetailCommentsPresenterModel commentsPresenterModel);
}
