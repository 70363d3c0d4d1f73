/*
 * Data-access contract for the chat feature. Fetches and sends report back later through a
 * ChatInteractorCallback, while read flags and timed review state are set or queried directly.
 */
package com.obverel.showtime.vipercomponent.chat;

import android.content.ContentResolver;
import android.os.Bundle;

import java.io.File;

public interface ChatInteractor {
    static String TAG = createTag();

    void fetchChatListData(ChatInteractorCallback callback);

    void fetchChatDetailData(Bundle chatData, ChatInteractorCallback callback);

    void setChatRead(String socialId, boolean isRead);

    void sendComment(String socialId, String commentText, ChatInteractorCallback callback);

    void sendPicture(ContentResolver contentResolver, File filesDir, String socialId,
                     Bundle imageData, ChatInteractorCallback callback);

    void storeChatCommentSocialId(String socialId);

    boolean hasTimedReviewToBeShown();

    static String createTag() {
        return "ChatInteractor";
    }

    /**
     * Pictures sent through sendPicture are scaled to this width with the aspect ratio kept, then
     * JPEG-encoded at CHAT_IMAGE_QUALITY_PERCENTAGE quality.
     */
    static final double CHAT_IMAGE_WIDTH_PX = 700;
    static final int CHAT_IMAGE_SAMPLE_SIZE = 1;
    static final int CHAT_IMAGE_QUALITY_PERCENTAGE = 80;
}
