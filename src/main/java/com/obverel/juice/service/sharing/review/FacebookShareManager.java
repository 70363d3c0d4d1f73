package com.obverel.juice.service.sharing.review;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.sharing.util.Sharing;

/**
 * Share manager for interacting with Facebook Api.
 * The implementation of Facebook Sharing Api is done per activity level
 */
class FacebookShareManager {

    /**
     * Held so a dialog can be opened for each share.
     */
    private Activity activity;

    /**
     * Facebook callbackManager that should be used only for handling result at activity level
     */
    private CallbackManager callbackManager;

    /**
     * Api that should be used for sharing the current article to Facebook.
     *
     * @param activity In order to publish to Facebook there should be some kind of activity which is used
     *                 to inflate Facebook custom publish Dialog.
     */
    public FacebookShareManager(Activity activity) {
        this.activity = activity;
        // Created once per manager; the dialog is never registered with it, so it only receives
        // forwarded results.
        this.callbackManager = CallbackManager.Factory.create();
    }

    /**
     * share the item on facebook platform with information already present on the bundle.
     * <p>
     * See {@link ShareManager}.Data
     *
     * @param item the data to share.
     */
    public void shareOnFacebook(Bundle item) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

        // Each field is set only when its key exists; a key mapped to null still calls the setter
        // with null.
        if (item.containsKey(ShareManager.Data.TITLE)) {
            builder.setContentTitle(item.getString(ShareManager.Data.TITLE));
        }

        if (item.containsKey(ShareManager.Data.APPLICATION_URL)) {
            // Uri.parse with a null url throws, so APPLICATION_URL must not be mapped to null.
            builder.setContentUrl(Uri.parse(item.getString(ShareManager.Data.APPLICATION_URL)));
        }

        if (item.containsKey(ShareManager.Data.CONTENT)) {
            builder.setContentDescription(item.getString(ShareManager.Data.CONTENT));
        }

        // Falls back to the placeholder image; when both are null no image is set.
        String imageUrl = item.getString(ShareManager.Data.IMAGE_URL, null);
        if (imageUrl == null) {
            imageUrl = Sharing.getPlaceholderImageUrl();
        }

        if (imageUrl != null) {
            builder.setImageUrl(Uri.parse(imageUrl));
        }


        ShareLinkContent shareContent = builder.build();
        ShareDialog shareDialog = new ShareDialog(activity);
        // When the dialog cannot show link content the share is silently dropped.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(shareContent);
        }
    }

    /**
     * Facebook sharing requires that onActivityResult to be delivered to callbackManager.
     *
     * @param requestCode request code returned by the result.
     * @param resultCode  result code returned by the result.
     * @param data        data extras returned by the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
