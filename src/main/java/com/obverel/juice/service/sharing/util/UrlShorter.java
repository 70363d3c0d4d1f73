/*
 * Shortens a share link through Firebase Dynamic Links when a URL prefix is configured in
 * metadata, and otherwise returns it unchanged. The callback receives one string per call: the
 * short link on success, or the original URL on failure or when no prefix is set. Without a prefix
 * the callback fires before shortenUrl returns. With a prefix it fires later from the Task
 * completion listener, so callers must not expect the result on return.
 */
package com.obverel.juice.service.sharing.util;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;

public class UrlShorter {

    private final ContentStore contentStore;
    private final MetaData metaData;

    public UrlShorter(ContentStore contentStore, MetaData metaData) {
        this.contentStore = contentStore;
        this.metaData = metaData;
    }

    public void shortenUrl(final String url, final ShortenUrlCallback callback) {
        Uri longLink = Uri.parse(url);

        // Only a null prefix disables shortening; an empty string would still be used as the
        // domain prefix.
        final String dynamicLinkUrlPrefix = this.metaData.getValue("com.obverel.juice.dynamicLinkUrlPrefix", String.class);
        if (dynamicLinkUrlPrefix != null) {

            // Both platforms fall back to the long link when their app is missing, and the iOS
            // custom scheme is derived from the stored application's code.
            final String iosAppId = this.metaData.getValue("com.obverel.juice.googlePlayId", String.class);
            final String iosCustomScheme = "juice-" + this.contentStore.loadApplication().getCode();

            // The SHORT suffix asks the service for the briefest link path rather than an
            // unguessable one.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(longLink)
                    .setDomainUriPrefix(dynamicLinkUrlPrefix)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                            .setFallbackUrl(longLink)
                            .build())
                    .setIosParameters(new DynamicLink.IosParameters.Builder(iosAppId)
                            .setFallbackUrl(longLink)
                            .setCustomScheme(iosCustomScheme)
                            .build())
                    .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // A failed request is logged and degrades to the long URL, so the
                            // share still goes ahead.
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                callback.onShortenUrlFinished(shortLink.toString());
                            } else {
                                Log.e(this.getClass().getSimpleName(),
                                        task.getException(),
                                        "Url shortening failed for " + url);
                                callback.onShortenUrlFinished(url);
                            }
                        }
                    });
        } else {
            // No prefix configured: the callback runs immediately with the input URL.
            callback.onShortenUrlFinished(url);
        }
    }

    public interface ShortenUrlCallback {
        void onShortenUrlFinished(String url);
    }
}
