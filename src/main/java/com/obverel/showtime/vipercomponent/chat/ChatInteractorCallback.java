/*
 * Receives the asynchronous results of ChatInteractor work. For the list, onFetchLocalChatList
 * carries the stored snapshot and onFetchChatListItemsFinished carries the refresh from server
 * comment counts. For the detail, onFetchChatDetailDataFinished comes before any
 * onFetchChatDetailCommentsFinished. Sent comments and pictures both end in onSendCommentFinished.
 */
package com.obverel.showtime.vipercomponent.chat;

import com.obverel.juice.service.social.SocialManager;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListPresenterModel;

public interface ChatInteractorCallback {

    void onFetchLocalChatList(FetchContentResult<ChatListPresenterModel> chatListFetchResult);

    void onFetchChatListItemsFinished(ChatListPresenterModel chatListPresenterModel);

    void onFetchChatDetailDataFinished(FetchContentResult<ChatDetailPresenterModel> chatDetailPresenterModel);

    void onFetchChatDetailCommentsFinished(ChatDetailCommentsPresenterModel commentsPresenterModel);

    void onSendCommentFinished(String socialId, SocialManager.ResultCode resultCode);
}
