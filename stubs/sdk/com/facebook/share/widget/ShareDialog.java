/*
 * Stand-in for the Facebook SDK's ShareDialog: the real dialog runs in Facebook's app or on
 * Facebook's website. This one opens Facebook's public share page for the link in the browser.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static final String SHARER_URL = "https://www.facebook.com/sharer/sharer.php";

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        Uri page = Uri.parse(SHARER_URL).buildUpon()
                .appendQueryParameter("u", String.valueOf(content.getContentUrl()))
                .build();
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
