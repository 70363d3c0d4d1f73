/*
 * Specializes the shared gallery fragment for chat pictures. A static factory attaches the
 * caller's arguments, and applyTheme colors the toolbar and pager and styles the close button and
 * three labels using chat-detail theme keys. TAG is the name the chat router looks up to avoid
 * opening a second gallery.
 */
package com.obverel.showtime.vipercomponent.chat.chatview;

import android.os.Bundle;

import com.obverel.showtime.common.view.GalleryView;
import com.obverel.showtime.service.theme.ThemeManager;

public class ChatDetailGalleryView extends GalleryView {
    public static final String TAG = "ChatDetailGalleryView";


    /**
     * Use this factory instead of the constructor so the fragment has its arguments set before it
     * is added.
     */
    public static ChatDetailGalleryView newInstance(final Bundle arguments) {
        ChatDetailGalleryView fragment = new ChatDetailGalleryView();

        Bundle newArgs = new Bundle();
        newArgs.putAll(arguments);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void applyTheme(final ThemeManager themeManager, final Bundle bundle) {
        mToolbar.setBackgroundColor(themeManager.getColor("chat_detail_gallery_topbar_backgroundColor"));
        mPager.setBackgroundColor(themeManager.getColor("chat_detail_gallery_backgroundColor"));
        themeManager.applyTheme(mCloseButton,
                "chat_detail_gallery_topbar_closeButton_textFont",
                "chat_detail_gallery_topbar_closeButton_textColor",
                "chat_detail_gallery_topbar_closeButton_textSize"
        );

        // The label, size and index share the title font, color and size keys, so changing those
        // keys restyles all three together.
        themeManager.applyTheme(mGalleryLabel,
                "chat_detail_gallery_topbar_title_textFont",
                "chat_detail_gallery_topbar_title_textColor",
                "chat_detail_gallery_topbar_title_textSize");
        themeManager.applyTheme(mGallerySize,
                "chat_detail_gallery_topbar_title_textFont",
                "chat_detail_gallery_topbar_title_textColor",
                "chat_detail_gallery_topbar_title_textSize");
        themeManager.applyTheme(mGalleryIndex,
                "chat_detail_gallery_topbar_title_textFont",
                "chat_detail_gallery_topbar_title_textColor",
                "chat_detail_gallery_topbar_title_textSize");
    }
}
