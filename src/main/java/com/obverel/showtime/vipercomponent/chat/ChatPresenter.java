/*
 * Presenter contract shared by the chat list and detail screens, which also supplies content and
 * handles picture choice and permission results. The ARG constants are bundle keys, and
 * ChatInteractorImpl reads ARG_SCROLL_TO_BOTTOM from the detail fetch bundle to decide whether the
 * comments view scrolls to the end.
 */
package com.obverel.showtime.vipercomponent.chat;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.PermissionResultCallback;
import com.obverel.showtime.common.misc.PictureChoiceProvider;

public interface ChatPresenter extends ContentSupplier, PictureChoiceProvider, PermissionResultCallback {

    static final String ARG_SCROLL_TO_BOTTOM = "scrollToBottom";
    static final String ARG_CHAT_LIST_VIEW_TAG = "chatListViewTag";
    static final String ARG_CHAT_DETAIL_VIEW_TAG = "chatDetailViewTag";
    static final String ARG_CHAT_PRESENTER_TAG = "chatPresenterTag";

    void sendComment(String socialId, String commentText);

    void sendPicture(Bundle imageData);

    void updateComments(String socialId);

    void showPictureDetail(String socialId);

    void checkAndShowTimedReview();

    void showCamera();

    void goBack();

    void showChatDetail(String socialId);

    void stopChatDetailPolling();

    void startChatDetailPolling();

}
