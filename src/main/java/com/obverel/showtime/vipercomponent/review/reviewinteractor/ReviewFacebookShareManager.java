package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Manager responsible for the Facebook integration.
 */
public class ReviewFacebookShareManager {

    /**
     * The element used to call {@link CallbackManager#onActivityResult(int, int, Intent)},
     * after the user has returned from Facebook App or Facebook website.
     */
    private CallbackManager callbackManager;

    /**
     * Current {@link Activity} instance.
     */
    private Activity activity;

    /**
     * @param activity current {@link Activity} instance.
     */
    public ReviewFacebookShareManager(Activity activity) {
        this.activity = activity;
        // One CallbackManager per instance; onActivityResult must reach this same instance, or the
        // result of the share is lost.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Shares the text on the Facebook App or Facebook website using a dialog.
     *
     * @param shareParams Share parameters.
     */
    public void shareOnFacebook(Bundle shareParams) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

        // share title
        if (shareParams.containsKey("com.obverel.juice.share.title")) {
            builder.setContentTitle(shareParams.getString("com.obverel.juice.share.title"));
        }

        // share url (shortened application url)
        if (shareParams.containsKey("com.obverel.juice.share.application.url")) {
            // The URL is parsed as given; Uri.parse does no validation.
            Uri contentUrl = Uri.parse(shareParams.getString("com.obverel.juice.share.application.url"));
            builder.setContentUrl(contentUrl);
        }

        // share text
        if (shareParams.containsKey("com.obverel.juice.share.content")) {
            builder.setContentDescription(shareParams.getString("com.obverel.juice.share.content"));
        }

        // build the link
        ShareLinkContent shareLinkContent = builder.build();

        // show the dialog
        ShareDialog shareDialog = new ShareDialog(this.activity);
        // If no dialog can show link content, the share is dropped with no feedback to the caller.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(shareLinkContent);
        }
    }

    /**
     * Method called from the same one in the activity. It is used
     * to deliver the result to the Facebook widget/app.
     *
     * @param requestCode request code.
     * @param resultCode result code.
     * @param data intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity must forward its onActivityResult here for the Facebook SDK to finish the
        // share flow.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
