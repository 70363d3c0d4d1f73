/*
 * Card detail image gallery that takes its settings from an argument Bundle and themes the
 * inherited toolbar, pager, close button and title labels. Fixed theme keys give fonts, sizes and
 * the toolbar background. The Bundle supplies the theme keys for the pager background, the close
 * button color and the title color.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.os.Bundle;

import com.obverel.showtime.common.view.GalleryView;
import com.obverel.showtime.service.theme.ThemeManager;

public class CardDetailGalleryView extends GalleryView {
    public static final String TAG = CardDetailGalleryView.class.getSimpleName();

    public static CardDetailGalleryView newInstance(Bundle bundle) {
        CardDetailGalleryView cardDetailGalleryView = new CardDetailGalleryView();
        Bundle args = new Bundle();
        args.putAll(bundle);
        // The arguments set here are the caller's bundle. It must hold the "backgroundColor",
        // "closeButtonColor" and "toolbarTitleColor" keys that applyTheme reads back.
        cardDetailGalleryView.setArguments(bundle);
        return cardDetailGalleryView;
    }

    @Override
    protected void applyTheme(ThemeManager themeManager, Bundle args) {
        mToolbar.setBackgroundColor(themeManager.getColor("cardDetail_gallery_topbar_backgroundColor"));

        mPager.setBackgroundColor(themeManager.getColor(args.getString("backgroundColor")));

        themeManager.applyTheme(mCloseButton, "cardDetail_gallery_topbar_closeButton_textFont",
                args.getString("closeButtonColor"), "cardDetail_gallery_topbar_closeButton_textSize");


        // The title, size and index labels share this one color key, as well as the same font and
        // size keys.
        String toolbarTextColorKey = args.getString("toolbarTitleColor");
        themeManager.applyTheme(mGalleryLabel, "cardDetail_gallery_topbar_title_textFont",
                toolbarTextColorKey, "cardDetail_gallery_topbar_title_textSize");
        themeManager.applyTheme(mGallerySize, "cardDetail_gallery_topbar_title_textFont",
                toolbarTextColorKey, "cardDetail_gallery_topbar_title_textSize");
        themeManager.applyTheme(mGalleryIndex, "cardDetail_gallery_topbar_title_textFont",
                toolbarTextColorKey, "cardDetail_gallery_topbar_title_textSize");
    }
}
