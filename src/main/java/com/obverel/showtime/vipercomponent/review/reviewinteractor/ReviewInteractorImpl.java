/*
 * Carries out the data and sharing work behind the review screens. fetchContent runs the item
 * query in a background AsyncTask and hands the result back on the main thread. Feedback inserts
 * and updates go to the customer manager, and its results are forwarded to the caller's
 * ReviewInteractorCallback. Sharing resolves a URL, shortens it, then formats text for each
 * platform and passes it to the Facebook manager or the share manager with a matching strategy.
 * Timed-review flags and the stored feedback are kept in the two stores given to the constructor.
 */
package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Media;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.sharing.review.ReviewShareManager;
import com.obverel.juice.service.sharing.util.UrlShorter;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.FeedbackStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.ReviewInteractorCallback;

import java.util.List;

/**
 * Review interactor.
 */
public class ReviewInteractorImpl implements ReviewInteractor {

    /**
     * {@link Application}.
     */
    private final Application mApplication;

    /**
     * {@link CustomerManager}.
     */
    private final CustomerManager mCustomerManager;

    /**
     * {@link ShareManager}.
     */
    private final ShareManager mShareManager;

    /**
     * {@link ReviewFacebookShareManager}.
     */
    private final ReviewFacebookShareManager mReviewFacebookShareManager;

    /**
     * {@link MetaData}.
     */
    private final MetaData mMetaData;

    /**
     * {@link UrlShorter}.
     */
    private final UrlShorter urlShorter;

    /**
     * {@link TimedReviewStore}.
     */
    private final TimedReviewStore mTimedReviewStore;

    /**
     * {@link FeedbackStore}.
     */
    private final FeedbackStore mFeedbackStore;

    /**
     * {@link ReviewInteractorImpl} constructor.
     *
     * @param application {@link Application}.
     * @param metaData {@link MetaData}.
     * @param customerManager {@link CustomerManager}.
     * @param shareManager {@link ShareManager}.
     */
    public ReviewInteractorImpl(Application application,
                                MetaData metaData,
                                CustomerManager customerManager,
                                ShareManager shareManager,
                                ReviewFacebookShareManager reviewFacebookShareManager,
                                ContentStore contentStore,
                                FeedbackStore feedbackStore,
                                TimedReviewStore timedReviewStore) {
        mApplication = application;
        mMetaData = metaData;
        mCustomerManager = customerManager;
        mShareManager = shareManager;
        mReviewFacebookShareManager = reviewFacebookShareManager;
        mFeedbackStore = feedbackStore;
        mTimedReviewStore = timedReviewStore;
        // The shortener is built here from the content store and metadata; the content store
        // itself is not kept in a field.
        urlShorter = new UrlShorter(contentStore, metaData);
    }

    @Override
    public void fetchContent(int itemType, ReviewInteractorCallback callback) {
        // the SDK query runs on a worker thread
        new AsyncTask<Void, Void, FetchContentResult<Item>>() {

            @Override
            protected FetchContentResult<Item> doInBackground(Void... voids) {
                Item sdkItem = null;
                IllegalStateException error = null;

                try {
                    // get one item from SDK
                    Item itemFilter = new Item();
                    itemFilter.setType(itemType);
                    // A blank Item with only its type set is the query filter. An
                    // IllegalStateException from the query is caught and carried in the result
                    // instead of being thrown.
                    sdkItem = itemFilter.queryFirstByExample();
                } catch (IllegalStateException e) {
                    error = e;
                }

                // The result holds the item, which may be null, or the caught exception, so the
                // callback must check both.
                return new FetchContentResult<>(sdkItem, error);
            }

            @Override
            protected void onPostExecute(FetchContentResult<Item> result) {
                // onPostExecute runs on the main thread, so the callback may touch views directly.
                callback.onFetchContentFinished(result);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String getAppName() {
        return mApplication.getName();
    }

    @Override
    public void insertFeedback(String appVersion,
                               String osVersion,
                               String userId,
                               int rating,
                               Feedback.Type type,
                               ReviewInteractorCallback callback) {
        // Only the insert method is overridden, so the update method keeps the base no-op. The
        // feedback, code and message are forwarded unchanged.
        mCustomerManager.insertFeedback(appVersion, osVersion, userId, rating, type,
                new AbstractCustomerManagerCallback() {

                    @Override
                    public void onInsertFeedbackFinished(Feedback feedback,
                                                         CustomerManager.ResultCode resultCode,
                                                         String errorMessage) {
                        callback.onInsertFeedbackFinished(feedback, resultCode, errorMessage);
                    }
                });
    }

    @Override
    public void updateFeedback(Feedback feedback,
                               ReviewInteractorCallback callback) {
        // The callback's feedback parameter shadows the method argument, so the Feedback forwarded
        // is the one the customer manager reports back.
        mCustomerManager.updateFeedback(feedback, new AbstractCustomerManagerCallback() {

            @Override
            public void onUpdateFeedbackFinished(Feedback feedback,
                                                 CustomerManager.ResultCode resultCode,
                                                 String errorMessage) {
                callback.onUpdateFeedbackFinished(feedback, resultCode, errorMessage);
            }
        });
    }

    @Override
    public void share(int itemType, Bundle shareParams) {
        // default application url on meta data value
        String application_url = mMetaData.getValue("com.obverel.juice.sharingAppUrl", String.class);

        // query items
        Item filter = new Item();
        filter.setType(itemType);
        // Unlike fetchContent, this query runs on the calling thread.
        Item item = filter.queryFirstByExample();
        // The metadata URL is kept unless this type's first item has media; if it does, the first
        // media URL replaces it.
        if (item != null) {
            // get the url
            List<Media> media = item.getMedia();
            if (media != null && !media.isEmpty()) {
                application_url = media.get(0).getUrl();
            }
        }

        // shorten the application url (calls share in a callback)
        urlShorter.shortenUrl(application_url, shortenUrl -> {
            // if null or empty, nothing to share
            if (TextUtils.isEmpty(shortenUrl)) {
                return;
            }
            // Continues in the private three-argument share with the shortened URL, keeping the
            // caller's item type and params.
            share(itemType, shareParams, shortenUrl);
        });
    }

    @Override
    public void setTimedReviewData(boolean isNegativeReview) {
        // set whether we showed a negative timed review or not
        if (isNegativeReview) {
            // A negative review marks negative feedback as sent; a positive one turns the timed
            // action off. Both paths then reset the opening counter and the chat comment ids.
            mTimedReviewStore.setNegativeFeedbackBeenSent(true);
        } else {
            mTimedReviewStore.setShowTimedAction(false);
        }

        // reset the opening counter
        mTimedReviewStore.resetTimedReviewOpeningCounter();

        // reset the chat comments
        mTimedReviewStore.resetChatCommentsSocialIds();
    }

    @Override
    public void resetTimedReviewData() {
        // The reverse of setTimedReviewData: it clears the negative-sent flag, re-enables the
        // timed action, and resets the same counter and comment ids.
        mTimedReviewStore.setNegativeFeedbackBeenSent(false);
        mTimedReviewStore.setShowTimedAction(true);
        // reset opening counter
        mTimedReviewStore.resetTimedReviewOpeningCounter();

        // reset comments
        mTimedReviewStore.resetChatCommentsSocialIds();
    }

    @Override
    public Feedback getFeedback() {
        // Stored feedback is read, written and deleted only through FeedbackStore; the interactor
        // keeps no copy of it.
        return mFeedbackStore.getFeedback();
    }

    @Override
    public void storeFeedback(Feedback feedback) {
        mFeedbackStore.storeFeedback(feedback);
    }

    @Override
    public void deleteFeedback() {
        mFeedbackStore.deleteFeedback();
    }

    // private methods

    /**
     * Shares internal logic.
     *
     * @param itemType item type.
     * @param shareParams share params.
     * @param url shortened share url.
     */
    private void share(int itemType, Bundle shareParams, String url) {
        boolean showAllText = true;
        // When itemType is 1025, Facebook gets only the URL, email formats its title, and Twitter
        // and WhatsApp use the shorter argument list below.
        if (itemType == 1025) {
            showAllText = false;
        }

        Bundle params = new Bundle();

        String title = shareParams.getString("com.obverel.juice.share.title");
        String content = shareParams.getString("com.obverel.juice.share.content");
        // The platform comes from the serializable "sharingPlatform" entry; if that entry is
        // absent, the switch is skipped and nothing is shared.
        ReviewShareManager.Platform platform = (ReviewShareManager.Platform) shareParams.getSerializable("sharingPlatform");

        String appName = getAppName();

        if (platform != null) {
            switch (platform) {
                case FACEBOOK:
                    // Facebook gets the URL as its own entry, so its description is formatted with
                    // the app name alone; empty content is left out.
                    params.putString("com.obverel.juice.share.application.url", url);
                    if (showAllText) {
                        params.putString("com.obverel.juice.share.title", title);
                        if (!TextUtils.isEmpty(content)) {
                            params.putString("com.obverel.juice.share.content", String.format(content, appName));
                        }
                    }

                    mReviewFacebookShareManager.shareOnFacebook(params);

                    break;
                case TWITTER:
                    if (showAllText) {
                        // The full template takes five arguments: the app name, three fixed symbol
                        // strings and the URL. The short template takes the app name, one symbol
                        // string and the URL, so the template in shareParams must match the branch
                        // chosen.
                        content = String.format(content, appName, "\ud83c\udfa4", "\ud83c\udf9f", "\ud83c\udfad", url);
                    } else {
                        content = String.format(content, appName, "\ud83d\udcf2", url);
                    }
                    // set the minimal expected parameters
                    params.putString("com.obverel.juice.share.content", content);
                    // The URL is already inside the formatted content, so these three entries are
                    // sent blank.
                    params.putString("com.obverel.juice.itemPk", "");
                    params.putString("com.obverel.juice.share.application.url", "");
                    params.putString("com.obverel.juice.imageUrl", "");

                    // The strategy passed here maps these params to intent extras; for Twitter,
                    // only the content becomes EXTRA_TEXT.
                    mShareManager.shareReview(platform, params, new ReviewTwitterSharingStrategy());
                    break;
                case WHATSAPP:
                    if (showAllText) {
                        content = String.format(content, appName, "\ud83c\udfa4", "\ud83c\udf9f", "\ud83c\udfad", url);
                    } else {
                        content = String.format(content, appName, "\ud83d\udcf2", url);
                    }
                    // WhatsApp formats its text the same way as Twitter but sends only the content
                    // entry.
                    params.putString("com.obverel.juice.share.content", content);

                    mShareManager.shareReview(platform, params, new ReviewWhatsAppSharingStrategy());
                    break;
                case EMAIL:
                    // The title is formatted only in the short case, with the app name and one
                    // symbol string; otherwise it passes through as given. The body template
                    // always takes the app name and the URL.
                    if (!showAllText) {
                        title = String.format(title, appName, "\ud83d\udcf2");
                    }
                    params.putString("com.obverel.juice.share.title", title);

                    content = String.format(content, appName, url);
                    params.putString("com.obverel.juice.share.content", content);

                    mShareManager.shareReview(platform, params, new ReviewEmailSharingStrategy());
                    break;
                default:
                    break;
            }
        }
    }
}
