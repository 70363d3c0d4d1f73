/*
 * A retained Fragment acts as the presenter of the review screen. Once its activity exists it is
 * injected, asks the interactor for the item of the "itemType" argument and renders a view model
 * into the view that MainActivity holds under a tag. Ratings and written feedback go to the
 * interactor, each call with a fresh callback, and the results come back through the inner
 * callback class. Those result handlers dismiss the router's progress dialog, then either move the
 * flow on or show an alert. The view tag survives recreation through saved state, and the router
 * is the attached context, replaced by a dummy on detach.
 */
package com.obverel.showtime.vipercomponent.review.reviewpresenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.di.DaggerReviewComponent;
import com.obverel.showtime.vipercomponent.review.NegativeReviewView;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.ReviewInteractorCallback;
import com.obverel.showtime.vipercomponent.review.ReviewPresenter;
import com.obverel.showtime.vipercomponent.review.ReviewRouter;
import com.obverel.showtime.vipercomponent.review.ReviewView;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

import javax.inject.Inject;

public class ReviewPresenterImpl extends Fragment implements ReviewPresenter {

    /**
     * Key under which mViewTag is saved and restored across recreation.
     */
    private static final String STATE_VIEW_TAG = "stateViewTag";

    @Inject
    ReviewInteractor mInteractor;
    @Inject
    ReviewViewModelFactory  mViewModelFactory;
    @Inject
    DataValidator           mValidator;

    private ReviewRouter    mRouter;
    /**
     * Tag of the view that receives rendered view models. It comes from saved state, from the
     * "modulePrimaryViewTag" argument on the first update, or from updateContentAfterRating.
     */
    private String          mViewTag;

    /**
     * The arguments are put into a new Bundle, so later changes to the caller's bundle do not
     * reach this fragment. setRetainInstance(true) keeps the same instance, with its injected
     * fields, across configuration changes.
     */
    public static ReviewPresenterImpl newInstance(Bundle arguments) {
        ReviewPresenterImpl bookmarkPresenter = new ReviewPresenterImpl();
        Bundle newArguments = new Bundle();
        newArguments.putAll(arguments);
        bookmarkPresenter.setArguments(newArguments);
        bookmarkPresenter.setRetainInstance(true);
        return bookmarkPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null on first creation; in that case updateContent takes the tag from the
        // arguments.
        if (savedInstanceState != null) {
            mViewTag = savedInstanceState.getString(STATE_VIEW_TAG);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here rather than in onCreate because it needs the MainActivity
        // component. It must come before updateContent, which uses mInteractor.
        DaggerReviewComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);

        updateContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ReviewRouter; otherwise this cast throws
        // ClassCastException.
        mRouter = (ReviewRouter) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Router calls made while the fragment is detached, such as late interactor results, go to
        // ReviewRouter.DUMMY_ROUTER instead of the detached activity.
        mRouter = ReviewRouter.DUMMY_ROUTER;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(STATE_VIEW_TAG, mViewTag);
    }

    @Override
    public void updateContent() {
        // The tag is filled only when empty, so a tag restored from state or set after rating is
        // kept.
        if(TextUtils.isEmpty(mViewTag)) {
            mViewTag = getArguments().getString("modulePrimaryViewTag");
        }

        // The result arrives in ReviewInteractorCallbackImpl.onFetchContentFinished, which passes
        // the item to updateContent(Item).
        mInteractor.fetchContent(
                getArguments().getInt("itemType"),
                new ReviewInteractorCallbackImpl()
        );
    }

    @Override
    public void updateContentAfterRating(Feedback feedback, String viewTag) {
        // Later renders go to the view named by viewTag, the one shown after rating; the feedback
        // parameter is not used here.
        mViewTag = viewTag;

        mInteractor.fetchContent(
                getArguments().getInt("itemType"),
                new ReviewInteractorCallbackImpl()
        );
    }

    private void updateContent(Item reviewedItem) {
        // A fetch result can arrive after the fragment has left its activity; in that case there
        // is nothing to render into.
        if(getActivity() == null) {
            return;
        }

        Feedback feedback = mInteractor.getFeedback();
        ReviewViewModel viewModel = mViewModelFactory.create(
                  reviewedItem,
                  feedback,
                  mInteractor.getAppName(),
                  getArguments().getBoolean("appReviewFromTimedReview", false),
                  false
        );
        ((ReviewView) ((MainActivity) getActivity()).getView(mViewTag)).renderViewModel(viewModel);
    }

    private void showFeedbackSent() {
        if(getActivity() == null) {
            return;
        }

        boolean fromTimedReview = getArguments().getBoolean("appReviewFromTimedReview", false);
        String message = getString(R.string.appReview_feedbackSent);


        // Only the timed-review flow shows the toast and closes the review; in other flows this
        // method has no visible effect.
        if(fromTimedReview) {
            ReviewView reviewView = getReviewView();

            if(reviewView != null) {
                reviewView.renderToast(message);
            }

            mRouter.closeReview(getArguments().getBoolean("appReviewFromTimedReview", false));
        }
    }

    @Override
    public void sendRating(int rating, Feedback.Type type) {
        // A rating alone is inserted with null name, email and message. onInsertFeedbackFinished
        // dismisses this progress dialog.
        mRouter.showProgressDialog();
        mInteractor.insertFeedback(null, null, null, rating, type, new ReviewInteractorCallbackImpl());
    }

    @Override
    public void sendFeedback(Feedback feedback, String fullname, String email, String message) {
        Bundle data = new Bundle();
        data.putString("feedbackSenderEmail", email);
        data.putString("feedbackSenderMessage", message);

        // Only the email and message are validated. On error, the validator's error is rendered
        // into the NegativeReviewView and no request is made.
        if (mValidator.hasError(DataValidator.ValidationType.FEEDBACK, data)) {
            ReviewViewModel viewModel = mViewModelFactory.create(mValidator.getError());
            MainActivity mainActivity = (MainActivity) getActivity();

            if(getActivity() == null) {
                return;
            }

            NegativeReviewView negativeReviewView = (NegativeReviewView) mainActivity.getView(mViewTag);

            if(negativeReviewView != null) {
                negativeReviewView.renderViewModel(viewModel);
            }
        }
        else {
            // The caller's Feedback object is filled in place before it is sent as an update.
            feedback.setName(fullname);
            feedback.setEmail(email);
            feedback.setMessage(message);
            mRouter.showProgressDialog();
            mInteractor.updateFeedback(feedback, new ReviewInteractorCallbackImpl());
        }
    }

    private void onInsertFeedbackFinished(Feedback feedback, CustomerManager.ResultCode code, String errorMessage) {
        mRouter.dismissProgressDialog();
        String message = "";
        boolean fromTimedReview = false;

        switch (code) {
            case OK:
                // ratings of 3 or lower are treated as negative reviews
                fromTimedReview = feedback.getRating() <= 3;
                mInteractor.setTimedReviewData(fromTimedReview);
                mInteractor.storeFeedback(feedback);
                mRouter.showReviewViewAfterRating(
                        getArguments().getString("modulePresenterTag"),
                        feedback,
                        fromTimedReview
                );
                break;
            case NETWORK_NOT_AVAILABLE:
                message = getString(R.string.common_networkUnavailable);
                break;
            case USER_NOT_ENABLED:
                message = getString(R.string.customer_disabled);
                break;
            case DEFAULT_ERROR:
                // DEFAULT_ERROR formats the error message from the interactor into the alert text.
                message = getString(R.string.common_genericErrorWithMessage, errorMessage);
                break;
            case GENERIC_ERROR:
                message = getString(R.string.common_genericError);
                break;
            default:
                message = "";
                break;
        }

        // OK and unlisted codes leave the message empty, so no alert is shown for them.
        if(!TextUtils.isEmpty(message)) {
            mRouter.showAlertDialog(message);
        }
    }

    private void onUpdateFeedbackFinished(Feedback feedback, CustomerManager.ResultCode code, String errorMessage) {
        mRouter.dismissProgressDialog();
        String message = "";

        switch (code) {
            case OK:
                // The stored feedback is deleted only after the update succeeds. On failure it
                // stays stored for another attempt.
                mInteractor.deleteFeedback();
                showFeedbackSent();
                break;
            case NETWORK_NOT_AVAILABLE:
                message = getString(R.string.common_networkUnavailable);
                break;
            case USER_NOT_ENABLED:
                message = getString(R.string.customer_disabled);
                break;
            case DEFAULT_ERROR:
                message = getString(R.string.common_genericErrorWithMessage, errorMessage);
                break;
            case GENERIC_ERROR:
                message = getString(R.string.common_genericError);
                break;
            default:
                message = "";
                break;
        }

        if(!TextUtils.isEmpty(message)) {
            mRouter.showAlertDialog(message);
        }
    }

    @Override
    public void openPlayStore() {
        mRouter.openPlayStore();
    }

    @Override
    public void share(Bundle data) {
        mInteractor.share(getArguments().getInt("itemType"), data);
    }

    @Override
    public void closeReviewBeforeFeedback() {
        // Timed-review data is reset only when the review is closed before feedback;
        // closeReviewAfterFeedback leaves it as it is.
        mInteractor.resetTimedReviewData();
        mRouter.closeReview(getArguments().getBoolean("appReviewFromTimedReview", false));
    }

    @Override
    public void closeReviewAfterFeedback() {
        mRouter.closeReview(getArguments().getBoolean("appReviewFromTimedReview", false));
    }

    @Override
    public void goBack() {
        // Back navigation is handed to the host activity, so this must be called while attached.
        getActivity().onBackPressed();
    }

    /**
     * The lookup uses the "modulePrimaryViewTag" argument, not mViewTag. It can return null, which
     * showFeedbackSent checks.
     */
    private ReviewView getReviewView() {
      return (ReviewView) ((MainActivity) getActivity()).getView(
              getArguments().getString("modulePrimaryViewTag")
      );

    }


    /***
     * INNER CLASS
     ***/
    private class ReviewInteractorCallbackImpl implements ReviewInteractorCallback {

        @Override
        public void onFetchContentFinished(FetchContentResult<Item> fetchContentResult) {

            // On error, the failure is only logged under the presenter tag and the view is left
            // unchanged.
            if(!fetchContentResult.hasError()) {
                updateContent(fetchContentResult.getContent());
            }
            else {
                Log.e(getArguments().getString("modulePresenterTag"), "Failure on fetch content", fetchContentResult.getError());
            }
        }

        @Override
        public void onInsertFeedbackFinished(Feedback feedback, CustomerManager.ResultCode code, String errorMessage) {
            // Results are forwarded to the outer fragment's handlers, so they act on its current
            // router and arguments.
            ReviewPresenterImpl.this.onInsertFeedbackFinished(feedback, code, errorMessage);
        }

        @Override
        public void onUpdateFeedbackFinished(Feedback feedback, CustomerManager.ResultCode code, String errorMessage) {
            ReviewPresenterImpl.this.onUpdateFeedbackFinished(feedback, code, errorMessage);
        }
    }
}
