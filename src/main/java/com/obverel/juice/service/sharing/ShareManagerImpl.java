/*
 * Routes sharing requests to a content sharer and a review sharer built around one activity, and
 * gives the review sharer the same UrlShorter this class uses itself. Content sharing takes two
 * steps: the deep link is pulled out of the bundle and shortened, and only then is the bundle
 * passed on with the short link stored under APPLICATION_URL.
 */
package com.obverel.juice.service.sharing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.content.ContentShareManager;
import com.obverel.juice.service.sharing.content.ContentShareManagerImpl;
import com.obverel.juice.service.sharing.review.ReviewShareManager;
import com.obverel.juice.service.sharing.review.ReviewShareManagerImpl;
import com.obverel.juice.service.sharing.review.SharingStrategy;
import com.obverel.juice.service.sharing.util.Sharing;
import com.obverel.juice.service.sharing.util.UrlShorter;
import com.obverel.juice.store.ContentStore;

public class ShareManagerImpl
        implements ShareManager {

    private final UrlShorter urlShorter;
    private final ContentShareManager contentShareManager;
    private final ReviewShareManager reviewShareManager;

    public ShareManagerImpl(Activity activity, ContentStore contentStore, MetaData metaData) {
        this.urlShorter = new UrlShorter(contentStore, metaData);
        this.contentShareManager = new ContentShareManagerImpl(activity);
        this.reviewShareManager = new ReviewShareManagerImpl(activity, urlShorter);
    }


    /**
     * Only the review sharer receives activity results, because the content sharer's interface has
     * no result hook.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        reviewShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void shareContent(Bundle data) {
        String link = Sharing.extractDeepLink(data);

        // The caller's bundle is changed in place, and the chooser is opened from inside the
        // callback, so nothing is shown unless shortenUrl invokes it.
        urlShorter.shortenUrl(link, url -> {
            data.putString(Data.APPLICATION_URL, url);
            contentShareManager.shareContent(data);
        });
    }

    @Override
    public void shareReview(Platform platform, Bundle data, SharingStrategy sharingStrategy) {
        reviewShareManager.shareReview(platform, data, sharingStrategy);
    }
}
