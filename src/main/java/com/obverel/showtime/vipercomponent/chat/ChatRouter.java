/*
 * Navigation contract for the chat feature: it opens the detail screen and its gallery, shows or
 * hides picture choice, shows the unread count and timed review, and requests permissions.
 */
package com.obverel.showtime.vipercomponent.chat;

import android.os.Bundle;

import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.util.Constants;

public interface ChatRouter extends DialogProvider, PictureProvider {
    static final String TAG = "ChatRouter";
    /**
     * Drawn once from a shared counter when the interface is initialised, so it differs from
     * request codes drawn from the same generator.
     */
    static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    void showChatDetail();

    void showChatDetailGallery(Bundle args);

    void showChoosePicture(String presenterTag);

    void hideChoosePicture();

    void showUnreadChatCount(int unreadChatCount);

    void showTimedReview();

    @Override
    void askPermission(String permission, int requestCode);
}
