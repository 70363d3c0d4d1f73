/*
 * Formats review data for a tweet and names an image to attach. The image is IMAGE_URL or, if that
 * is absent, the shared placeholder; its URL is kept under IMAGE_URL and its bare file name under
 * EXTRA_STREAM. The text has the same shape as the content sharer's tweet, but it puts the
 * application name rather than a metadata handle before the URL.
 */
package com.obverel.juice.service.sharing.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.sharing.util.Sharing;

import java.io.File;

class DefaultTwitterSharingStrategy
        implements SharingStrategy {

    @Override
    public Bundle process(Bundle extras) {
        Bundle results = new Bundle();

        String applicationName = extras.getString(ShareManager.Data.APPLICATION_NAME);

        String imageUrl = extras.getString(ShareManager.Data.IMAGE_URL);
        if (imageUrl == null) {
            imageUrl = Sharing.getPlaceholderImageUrl();
        }

        // The placeholder lookup may also return null, in which case neither image key is written.
        if (imageUrl != null) {
            results.putString(ShareManager.Data.IMAGE_URL, imageUrl);

            // The file name runs from just after the last separator up to the first "&", or to the
            // end if there is none, so .../img/photo.jpg&w=200 yields photo.jpg. With no
            // separator, lastIndexOf returns -1 and the start becomes 0.
            int startFileIndex = imageUrl.lastIndexOf(File.separator) + 1;
            int endFileIndex = imageUrl.indexOf("&");
            endFileIndex = endFileIndex == -1 ? imageUrl.length() : endFileIndex;

            String fileName = imageUrl.substring(startFileIndex, endFileIndex);
            results.putString(Intent.EXTRA_STREAM, fileName);
        }

        if (extras.containsKey(ShareManager.Data.PRECOMPILED_TEXT)) {
            StringBuilder messageTweet = new StringBuilder();
            messageTweet.append(extras.getString(
                    ShareManager.Data.PRECOMPILED_TEXT));

            // Add the application name
            if (!TextUtils.isEmpty(applicationName)) {
                messageTweet.append(" ").append(applicationName);
            }

            results.putString(Intent.EXTRA_TEXT,
                    messageTweet.append(" ").append(
                            extras.getString(ShareManager.Data.APPLICATION_URL)).toString());
        } else {
            // For TITLE Pie, CONTENT Great, name App and URL u, this branch gives "Pie - Great.
            // App u".
            StringBuilder messageTweet = new StringBuilder();
            //The twitter message should be title and Message and at the end the uniqueTinyUrl
            messageTweet.append(extras.getString(ShareManager.Data.TITLE));
            String message = extras.getString(ShareManager.Data.CONTENT);
            if (!TextUtils.isEmpty(message)) {
                messageTweet.append(" - ").append(message);
            }
            messageTweet.append(".");

            // Add the application name
            if (!TextUtils.isEmpty(applicationName)) {
                messageTweet.append(" ").append(applicationName);
            }

            results.putString(Intent.EXTRA_TEXT,
                    messageTweet.append(" ").append(
                            extras.getString(ShareManager.Data.APPLICATION_URL)).toString());
        }

        return results;
    }
}
