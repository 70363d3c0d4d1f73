/*
 * Bridges the SocialManager calls to background tasks built on SocialWebService. Each public
 * method first checks Connectivity. When offline, it answers the callback at once, on the calling
 * thread, with NETWORK_NOT_AVAILABLE and a message from resources. Otherwise it starts a task on
 * AsyncTask.THREAD_POOL_EXECUTOR, so several requests may run concurrently. An inline adapter
 * translates each task's callback: success forwards the data with OK and a null message, and
 * failure turns the numeric code into a ResultCode and forwards null data. Comments are converted
 * to and from SocialWebServiceComment, and a picture comment is stored in its text as a $i{id}
 * marker.
 */
package com.obverel.juice.service.social;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.R;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Rating;
import com.obverel.juice.model.Review;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.juice.model.custom.ReviewCount;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Picture;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialManagerImpl implements SocialManager {

    /**
     * Matches a comment text made up solely of a picture marker and captures the id. Because
     * matches() is used, "see $i{ab-12}" is not a picture comment. An id containing anything other
     * than ASCII letters, digits and hyphens, such as an underscore, also fails to match, so the
     * comment is treated as plain text.
     */
    private static final Pattern SOCIAL_COMMENT_PICTURE_PATTERN = Pattern.compile("\\$i\\{([A-Za-z0-9-]+)\\}");

    /**
     * Inverse of the pattern above: formatting with id "ab-12" yields "$i{ab-12}", which
     * convertComment later recognizes as a picture comment.
     */
    private static final String SOCIAL_COMMENT_PICTURE_TEMPLATE = "$i{%s}";


    /**
     * Used for every connectivity check and to resolve the network_unavailable message string.
     */
    private Context mContext;

    /**
     * Handed to each background task created in this class.
     */
    private SocialWebService mSocialWebService;

    /**
     * Read only by insertCommentPicture, to load the customer whose email accompanies an uploaded
     * picture.
     */
    private CustomerStore mCustomerStore;

    /**
     * Source of the Application passed to most tasks; getReviewCounts, getCommentCounts and
     * insertComment do not consult it.
     */
    private ContentStore mContentStore;


    /**
     * Only stores the collaborators; loadApplication is called again on each request rather than
     * cached here.
     */
    public SocialManagerImpl(Context context, SocialWebService socialWebService, CustomerStore customerStore, ContentStore contentStore) {

        mContext = context;
        mSocialWebService = socialWebService;
        mCustomerStore = customerStore;
        mContentStore = contentStore;
    }


    /**
     * Fetches ratings for appKey. On failure, code 0 becomes GENERIC_ERROR and any other code
     * becomes DEFAULT_ERROR; the read methods do not single out codes 8 and 10 as the write
     * methods do.
     */
    @Override
    public void getRatings(String appKey, final SocialManagerCallback callback) {

        // Checked before any other work, so an offline call never touches the stores or starts a
        // task.
        if (Connectivity.isConnectivityAvailable(mContext)) {

            Application application = mContentStore.loadApplication();
            GetRatingsTask.GetRatingsCallback getRatingsCallback = new GetRatingsTask.GetRatingsCallback() {

                @Override
                public void onGetRatingsSuccessful(Rating[] ratings) {

                    callback.onGetRatingsFinished(ratings, ResultCode.OK, null);
                }

                @Override
                public void onGetRatingsFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    if (code == 0)
                        result = ResultCode.GENERIC_ERROR;

                    callback.onGetRatingsFinished(null, result, message);
                }
            };

            // appKey is the task's single execute argument, while the application and web service
            // go through the constructor.
            new GetRatingsTask(application, mSocialWebService, getRatingsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appKey);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onGetRatingsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Sends a new rating. On failure, code 8 becomes USER_NOT_VALIDATED, code 10 becomes
     * USER_NOT_ENABLED, and every other code, including 0, becomes DEFAULT_ERROR. For example, a
     * failure with code 10 reaches the caller as (null, USER_NOT_ENABLED, message).
     */
    @Override
    public void insertRating(Rating rating, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            Application application = mContentStore.loadApplication();
            InsertRatingTask.InsertRatingCallback insertRatingCallback = new InsertRatingTask.InsertRatingCallback() {

                @Override
                public void onInsertRatingSuccessful(Rating rating) {

                    callback.onInsertRatingFinished(rating, ResultCode.OK, null);
                }

                @Override
                public void onInsertRatingFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    // The submitted rating is not echoed back on failure; the caller receives
                    // null.
                    callback.onInsertRatingFinished(null, result, message);
                }
            };

            // The rating is the task's execute argument; the Application loaded above goes through
            // the constructor.
            new InsertRatingTask(application, mSocialWebService, insertRatingCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rating);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onInsertRatingFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Same flow and failure-code mapping as insertRating, but it runs UpdateRatingTask and reports
     * through onUpdateRatingFinished.
     */
    @Override
    public void updateRating(Rating rating, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            Application application = mContentStore.loadApplication();
            UpdateRatingTask.UpdateRatingCallback updateRatingCallback = new UpdateRatingTask.UpdateRatingCallback() {

                @Override
                public void onUpdateRatingSuccessful(Rating rating) {

                    callback.onUpdateRatingFinished(rating, ResultCode.OK, null);
                }

                @Override
                public void onUpdateRatingFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    callback.onUpdateRatingFinished(null, result, message);
                }
            };

            new UpdateRatingTask(application, mSocialWebService, updateRatingCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rating);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onUpdateRatingFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Takes the Application from the caller instead of the content store and passes it as the
     * task's execute argument. Failure codes map as in getRatings.
     */
    @Override
    public void getReviewCounts(Application application, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            GetReviewCountsTask.GetReviewCountsCallback getReviewCountsCallback = new GetReviewCountsTask.GetReviewCountsCallback() {

                @Override
                public void onGetReviewCountsSuccessful(ReviewCount[] reviewCounts) {

                    callback.onGetReviewCountsFinished(reviewCounts, ResultCode.OK, null);
                }

                @Override
                public void onGetReviewCountsFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    if (code == 0)
                        result = ResultCode.GENERIC_ERROR;

                    callback.onGetReviewCountsFinished(null, result, message);
                }
            };

            new GetReviewCountsTask(mSocialWebService, getReviewCountsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, application);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onGetReviewCountsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Fetches reviews for appKey; failure codes map as in getRatings.
     */
    @Override
    public void getReviews(String appKey, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            Application application = mContentStore.loadApplication();
            GetReviewsTask.GetReviewsCallback getReviewsCallback = new GetReviewsTask.GetReviewsCallback() {

                @Override
                public void onGetReviewsSuccessful(Review[] reviews) {

                    // Runs before forwarding, so the caller receives the same array with every
                    // review's customer already passed through Picture.setPictureUrl.
                    for (Review review: reviews)
                        Picture.setPictureUrl(review.getCustomer());

                    callback.onGetReviewsFinished(reviews, ResultCode.OK, null);
                }

                @Override
                public void onGetReviewsFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    if (code == 0)
                        result = ResultCode.GENERIC_ERROR;

                    callback.onGetReviewsFinished(null, result, message);
                }
            };

            new GetReviewsTask(application, mSocialWebService, getReviewsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appKey);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onGetReviewsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Sends a new review with the same failure-code mapping as insertRating. On success, the
     * returned review's customer goes through Picture.setPictureUrl before it is forwarded.
     */
    @Override
    public void insertReview(Review review, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            // Fills in a missing or empty language from the default locale, for example "en" for
            // an English locale. This modifies the caller's Review object itself and happens only
            // when online.
            if (TextUtils.isEmpty(review.getLang()))
                review.setLang(Locale.getDefault().getLanguage());

            Application application = mContentStore.loadApplication();
            InsertReviewTask.InsertReviewCallback insertReviewCallback = new InsertReviewTask.InsertReviewCallback() {

                @Override
                public void onInsertReviewSuccessful(Review review) {

                    Picture.setPictureUrl(review.getCustomer());

                    callback.onInsertReviewFinished(review, ResultCode.OK, null);
                }

                @Override
                public void onInsertReviewFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    callback.onInsertReviewFinished(null, result, message);
                }
            };

            new InsertReviewTask(application, mSocialWebService, insertReviewCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, review);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onInsertReviewFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Same as insertReview, including the language default, but it runs UpdateReviewTask and
     * reports through onUpdateReviewFinished.
     */
    @Override
    public void updateReview(Review review, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            if (TextUtils.isEmpty(review.getLang()))
                review.setLang(Locale.getDefault().getLanguage());

            Application application = mContentStore.loadApplication();
            UpdateReviewTask.UpdateReviewCallback updateReviewCallback = new UpdateReviewTask.UpdateReviewCallback() {

                @Override
                public void onUpdateReviewSuccessful(Review review) {

                    Picture.setPictureUrl(review.getCustomer());

                    callback.onUpdateReviewFinished(review, ResultCode.OK, null);
                }

                @Override
                public void onUpdateReviewFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    callback.onUpdateReviewFinished(null, result, message);
                }
            };

            new UpdateReviewTask(application, mSocialWebService, updateReviewCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, review);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onUpdateReviewFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Mirror of getReviewCounts for comment counts. It uses the Application supplied by the
     * caller, maps code 0 to GENERIC_ERROR and maps other codes to DEFAULT_ERROR.
     */
    @Override
    public void getCommentCounts(Application application, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            GetCommentCountsTask.GetCommentCountsCallback getCommentCountsCallback = new GetCommentCountsTask.GetCommentCountsCallback() {

                @Override
                public void onGetCommentCountsSuccessful(CommentCount[] commentCounts) {

                    callback.onGetCommentCountsFinished(commentCounts, ResultCode.OK, null);
                }

                @Override
                public void onGetCommentCountsFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    if (code == 0)
                        result = ResultCode.GENERIC_ERROR;

                    callback.onGetCommentCountsFinished(null, result, message);
                }
            };

            new GetCommentCountsTask(mSocialWebService, getCommentCountsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, application);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onGetCommentCountsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Fetches comments for appKey. The task yields SocialWebServiceComment objects, and this
     * method converts them to Comment before forwarding.
     */
    @Override
    public void getComments(String appKey, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            Application application = mContentStore.loadApplication();
            GetCommentsTask.GetCommentsCallback getCommentsCallback = new GetCommentsTask.GetCommentsCallback() {

                @Override
                public void onGetCommentsSuccessful(SocialWebServiceComment[] socialComments) {

                    // Builds a new array of the same length, index by index, so comments[i]
                    // corresponds to socialComments[i]. Each element goes through convertComment,
                    // which sets type 1 or 2, and then through Picture.setPictureUrl on its
                    // customer.
                    Comment[] comments = new Comment[socialComments.length];
                    for (int i = 0; i < socialComments.length; i++) {

                        SocialWebServiceComment socialComment = socialComments[i];
                        Comment comment = convertComment(socialComment);

                        Picture.setPictureUrl(comment.getCustomer());

                        comments[i] = comment;
                    }

                    callback.onGetCommentsFinished(comments, ResultCode.OK, null);
                }

                @Override
                public void onGetCommentsFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    if (code == 0)
                        result = ResultCode.GENERIC_ERROR;

                    callback.onGetCommentsFinished(null, result, message);
                }
            };

            new GetCommentsTask(application, mSocialWebService, getCommentsCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appKey);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onGetCommentsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Sends a comment. Unlike the other writes, it loads no Application: the comment carries its
     * own application into the converted request object. Failure codes map as in insertRating.
     */
    @Override
    public void insertComment(Comment comment, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            // Same language default as insertReview. It runs before the conversion below, so the
            // object sent carries the filled-in language.
            if (TextUtils.isEmpty(comment.getLang()))
                comment.setLang(Locale.getDefault().getLanguage());

            InsertCommentTask.InsertCommentCallback insertCommentCallback = new InsertCommentTask.InsertCommentCallback() {

                @Override
                public void onInsertCommentSuccessful(SocialWebServiceComment socialComment) {

                    // The server's reply is converted back, so a text of the form $i{id} arrives
                    // at the caller as a type 2 picture comment.
                    Comment comment = convertComment(socialComment);

                    Picture.setPictureUrl(comment.getCustomer());

                    callback.onInsertCommentFinished(comment, ResultCode.OK, null);
                }

                @Override
                public void onInsertCommentFailed(int code, String message) {

                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    callback.onInsertCommentFinished(null, result, message);
                }
            };

            // The conversion copies the text as it is, including any $i{id} marker, and does not
            // carry the comment's type.
            SocialWebServiceComment socialComment = convertComment(comment);
            new InsertCommentTask(mSocialWebService, insertCommentCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, socialComment);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onInsertCommentFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Two-step flow: it uploads the picture bytes and, on success, posts a comment whose text is
     * the marker for the returned picture id. The result of whichever step ends the flow is
     * delivered through onInsertCommentPictureFinished.
     */
    @Override
    public void insertCommentPicture(final String appKey, byte[] picture, final SocialManagerCallback callback) {

        if (Connectivity.isConnectivityAvailable(mContext)) {

            Bundle params = new Bundle();

            final Application application = mContentStore.loadApplication();
            // The customer is loaded for the current application. Its email and the application's
            // pk go into the upload Bundle under the keys customerEmail and applicationPk, and the
            // picture bytes go under imageData.
            final Customer customer = mCustomerStore.load(application);

            params.putString("customerEmail", customer.getEmail());

            params.putInt("applicationPk", application.getPk());

            params.putByteArray("imageData", picture);

            UploadSocialPictureTask.UploadSocialPictureCallback uploadCallback = new UploadSocialPictureTask.UploadSocialPictureCallback() {

                @Override
                public void onUploadSocialPictureSuccessful(String pictureId) {

                    Comment comment = new Comment();
                    comment.setSocialId(appKey);
                    // For pictureId "ab-12" the text becomes "$i{ab-12}", which convertComment
                    // turns back into a type 2 comment when the server returns it.
                    comment.setText(String.format(SOCIAL_COMMENT_PICTURE_TEMPLATE, pictureId));
                    comment.setCustomer(customer);
                    comment.setApplication(application);

                    // insertComment checks connectivity again, so a connection lost after the
                    // upload is reported as NETWORK_NOT_AVAILABLE. Whatever it reports (comment,
                    // code and message) is relayed unchanged to the picture callback. Only
                    // onInsertCommentFinished is overridden in this adapter.
                    insertComment(comment, new SimpleSocialManagerCallback() {

                        @Override
                        public void onInsertCommentFinished(Comment comment, ResultCode result, String message) {

                            callback.onInsertCommentPictureFinished(comment, result, message);
                        }
                    });
                }

                @Override
                public void onUploadSocialPictureFailed(int code, String message) {

                    // Unlike insertComment, the upload failure also maps code 0 to GENERIC_ERROR,
                    // alongside codes 8 and 10; any other code becomes DEFAULT_ERROR.
                    ResultCode result = ResultCode.DEFAULT_ERROR;
                    switch (code) {

                        case 0: {

                            result = ResultCode.GENERIC_ERROR;
                            break;
                        }
                        case 8: {

                            result = ResultCode.USER_NOT_VALIDATED;
                            break;
                        }
                        case 10: {

                            result = ResultCode.USER_NOT_ENABLED;
                            break;
                        }
                    }

                    callback.onInsertCommentPictureFinished(null, result, message);
                }
            };

            new UploadSocialPictureTask(mSocialWebService, uploadCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
        else {

            String message = mContext.getString(R.string.network_unavailable);
            callback.onInsertCommentPictureFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, message);
        }
    }

    /**
     * Turns a web service comment into the app model, choosing the type from the text. A text that
     * is wholly a picture marker becomes type 2, its id goes to Picture.setPictureUrl, and no text
     * is set. Any other text becomes type 1 and is kept as the comment text.
     */
    private Comment convertComment(SocialWebServiceComment socialComment) {

        Comment comment = new Comment();
        comment.setPk(socialComment.getPk());
        comment.setSocialId(socialComment.getSocialId());

        String commentText = socialComment.getText();
        Matcher commentTextMatcher = SOCIAL_COMMENT_PICTURE_PATTERN.matcher(commentText);
        if (commentTextMatcher.matches()) {

            // picture comment
            comment.setType(2);
            Picture.setPictureUrl(comment, commentTextMatcher.group(1));
        }
        else {

            // text comment
            comment.setType(1);
            comment.setText(commentText);
        }

        // The remaining fields are copied the same way in both branches.
        comment.setDate(socialComment.getDate());
        comment.setLang(socialComment.getLang());
        comment.setCustomer(socialComment.getCustomer());
        comment.setApplication(socialComment.getApplication());
        comment.setReview(socialComment.getReview());

        return comment;
    }

    /**
     * Reverse conversion used before sending. The text is copied verbatim, so a picture comment is
     * sent as its $i{id} marker, and the type set by the other overload is not carried over.
     */
    private SocialWebServiceComment convertComment(Comment comment) {

        SocialWebServiceComment socialComment = new SocialWebServiceComment();
        socialComment.setPk(comment.getPk());
        socialComment.setSocialId(comment.getSocialId());
        socialComment.setText(comment.getText());
        socialComment.setDate(comment.getDate());
        socialComment.setLang(comment.getLang());
        socialComment.setCustomer(comment.getCustomer());
        socialComment.setApplication(comment.getApplication());
        socialComment.setReview(comment.getReview());

        return socialComment;
    }
}
