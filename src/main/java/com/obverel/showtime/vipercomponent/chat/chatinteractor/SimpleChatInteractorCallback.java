/*
 * Adapter implementing every ChatInteractorCallback method with an empty body, so a caller can
 * subclass it and override only the results it handles. Any result it does not override is dropped
 * silently.
 */
package com.obverel.showtime.vipercomponent.chat.chatinteractor;

import com.obverel.juice.service.social.SocialManager;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.chat.ChatInteractorCallback;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListPresenterModel;

/**
 * Declared abstract although it has no abstract methods, so it is usable only through a subclass,
 * such as an anonymous one.
 */
public abstract class SimpleChatInteractorCallback implements ChatInteractorCallback {
    @Override
    public void onFetchLocalChatList(FetchContentResult<ChatListPresenterModel> chatListFetchResult) {

    }

    @Override
    public void onFetchChatListItemsFinished(ChatListPresenterModel chatListPresenterModel) {

    }

    @Override
    public void onFetchChatDetailCommentsFinished(ChatDetailCommentsPresenterModel commentsPresenterModel) {

    }

    @Override
    public void onFetchChatDetailDataFinished(FetchContentResult<ChatDetailPresenterModel> detailPresenterModel) {

    }

    @Override
    public void onSendCommentFinished(String socialId, SocialManager.ResultCode resultCode) {

    }
}
