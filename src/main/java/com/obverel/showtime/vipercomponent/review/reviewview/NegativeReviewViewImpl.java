/*
 * Shows the negative-feedback step of a review: the rating already given as a selected icon, two
 * message labels, and a form for name, email and message. Views are bound in onCreateView;
 * onActivityCreated injects ThemeManager and then themes them, so both have to run in that order.
 * The presenter is not held: each action looks it up through MainActivity by the
 * "modulePresenterTag" argument. renderViewModel either marks one invalid field, or fills the
 * screen and wires the send button, which clears old errors and passes the feedback and the three
 * texts to the presenter.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.obverel.juice.model.Feedback;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.review.NegativeReviewView;
import com.obverel.showtime.vipercomponent.review.ReviewPresenter;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

import javax.inject.Inject;

/**
 * NegativeReviewViewImpl
 *
 * This class represents the actual negative review view: the rating just given, and a form for
 * name, email and message that completes the feedback.
 */
public class NegativeReviewViewImpl extends TransitionAnimatorFragment
    implements NegativeReviewView
{
    /**
     * The inflated root view, which also gets the review background colour.
     */
    private View mReviewContainer;
    private View mToolbarLayout;
    private View mToolbarLine;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ImageView mBackButton;
    private View mReviewRatingsContainer;
    /**
     * Five icons in order from worst to best; selectRating relies on this order.
     */
    private ImageView[] mRatings;
    private CustomFontTextView mFirstLabel;
    private CustomFontTextView mSecondLabel;
    private TextInputLayout mNameLayout;
    private CustomFontEditText mNameText;
    private TextInputLayout mEmailLayout;
    private CustomFontEditText mEmailText;
    private TextInputLayout mMessageLayout;
    private CustomFontEditText mMessageText;
    private CustomFontTextView mSendButton;
    /**
     * Null until onActivityCreated injects it, so applyTheme cannot run earlier.
     */
    @Inject ThemeManager mThemeManager;

    /**
     * Create a new instance of this UI component with a given bundle.
     * @param bundle arguments bundle
     * @return Fragment instance
     */
    public static NegativeReviewViewImpl newInstance(Bundle bundle)
    {
        NegativeReviewViewImpl negativeReviewView = new NegativeReviewViewImpl();
        // Copied into a new Bundle so that later changes to the caller's bundle do not reach this
        // view.
        Bundle args = new Bundle();
        args.putAll(bundle);
        negativeReviewView.setArguments(args);
        return negativeReviewView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // false leaves adding the view to the container to the fragment framework.
        View v = inflater.inflate(R.layout.fragment_review_negative, container, false);
        mReviewContainer = v;
        mToolbarLayout = v.findViewById(R.id.toolbar_layout);
        mToolbarTitle  = v.findViewById(R.id.toolbar_title);
        mToolbarLine   = v.findViewById(R.id.toolbar_line);

        // The rating has been sent already, so closing here keeps the timed review data.
        mCloseButton   = v.findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(view -> {
            Keyboards.hideKeyboard(getActivity(), view);
            getPresenter().closeReviewAfterFeedback();
        });

        mBackButton    = v.findViewById(R.id.toolbar_back_arrow);
        // Shown only when the review is not timed; see renderViewModel.
        mBackButton.setOnClickListener(view -> {
            Keyboards.hideKeyboard(getActivity(), view);
            getPresenter().goBack();
        });

        mReviewRatingsContainer = v.findViewById(R.id.ratings_container);
        // Index i holds the star for rating i+1.
        mRatings       = new ImageView[]{
            (ImageView) v.findViewById(R.id.rating_worst),
            (ImageView) v.findViewById(R.id.rating_bad),
            (ImageView) v.findViewById(R.id.rating_normal),
            (ImageView) v.findViewById(R.id.rating_good),
            (ImageView) v.findViewById(R.id.rating_best)
        };

        mFirstLabel    = v.findViewById(R.id.label_1);
        mSecondLabel   = v.findViewById(R.id.label_2);
        mNameLayout    = v.findViewById(R.id.name_text_layout);
        mNameText      = v.findViewById(R.id.name_text);
        mEmailLayout   = v.findViewById(R.id.email_text_layout);
        mEmailText     = v.findViewById(R.id.email_text);
        mMessageLayout = v.findViewById(R.id.message_text_layout);
        mMessageText   = v.findViewById(R.id.message_text);
        mSendButton    = v.findViewById(R.id.send_button);
        return v;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);
        applyTheme();
    }

    private void applyTheme()
    {
        // Each icon gets its own keys, chosen by its view id in applyThemeToRating.
        for(ImageView ratingImage : mRatings){
            applyThemeToRating(ratingImage);
        }

        mReviewContainer.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
        mReviewRatingsContainer.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
        mToolbarLayout.setBackgroundColor(mThemeManager.getColor("review_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("review_navigationBar_lineColor"));

        mThemeManager.applyTheme(
            mToolbarTitle,
            "review_navigationBar_titleFont",
            "review_navigationBar_titleColor",
            "review_navigationBar_titleSize"
        );

        mThemeManager.applyTheme(
            mCloseButton,
            "review_navigationBar_closeButton_titleFont",
            "review_navigationBar_closeButton_titleColor",
            "review_navigationBar_closeButton_titleSize"
        );

        mThemeManager.applyTheme(
            mBackButton,
            "review_navigationBar_backButtonImage",
            "review_navigationBar_backButtonImageColor"
        );

        mThemeManager.applyTheme(
            mFirstLabel,
            "review_rating_message_textFont",
            "review_rating_message_textColor",
            "review_rating_message_textSize"
        );

        mThemeManager.applyTheme(
            mSecondLabel,
            "review_rating_message_textFont",
            "review_rating_message_textColor",
            "review_rating_message_textSize"
        );

        // The send button looks like the positive view's one.
        mSendButton.setBackgroundColor(mThemeManager.getColor("review_positive_sendButton_backgroundColor"));
        mThemeManager.applyTheme(
            mSendButton,
            "review_positive_sendButton_textFont",
            "review_positive_sendButton_textColor",
            "review_positive_sendButton_textSize"
        );
    }

    private void applyThemeToRating(ImageView imageRating)
    {
        String normalImageKey        = "";
        String normalImageColorKey   = "";
        String selectedImageKey      = "";
        String selectedImageColorKey = "";

        // The selected keys are passed along with the normal ones, and selectRating later marks
        // one icon selected.
        switch(imageRating.getId())
        {
            case R.id.rating_best:
                normalImageKey   = "review_rating_bestImage";
                normalImageColorKey  = "review_rating_bestImageColor";
                selectedImageKey = "review_rating_selectedBestImage";
                selectedImageColorKey = "review_rating_selectedBestImageColor";
                break;

            case R.id.rating_good:
                normalImageKey   = "review_rating_goodImage";
                normalImageColorKey  = "review_rating_goodImageColor";
                selectedImageKey = "review_rating_selectedGoodImage";
                selectedImageColorKey = "review_rating_selectedGoodImageColor";
                break;

            case R.id.rating_normal:
                normalImageKey   = "review_rating_normalImage";
                normalImageColorKey  = "review_rating_normalImageColor";
                selectedImageKey = "review_rating_selectedNormalImage";
                selectedImageColorKey = "review_rating_selectedNormalImageColor";
                break;

            case R.id.rating_bad:
                normalImageKey   = "review_rating_badImage";
                normalImageColorKey  = "review_rating_badImageColor";
                selectedImageKey = "review_rating_selectedBadImage";
                selectedImageColorKey = "review_rating_selectedBadImageColor";
                break;

            case R.id.rating_worst:
                normalImageKey   = "review_rating_worstImage";
                normalImageColorKey  = "review_rating_worstImageColor";
                selectedImageKey = "review_rating_selectedWorstImage";
                selectedImageColorKey = "review_rating_selectedWorstImageColor";
                break;
        }

        mThemeManager.applyTheme(
            imageRating,
            normalImageKey,
            normalImageColorKey,
            selectedImageKey,
            selectedImageColorKey
        );
    }

    /**
     * An error model only marks its field; a content model fills the screen and binds the send
     * button to the model's feedback.
     */
    @Override public void renderViewModel(ReviewViewModel model)
    {
        // Returns before the send button is bound, so the binding from the last content model
        // stays in place.
        if(model.hasError()){
            renderInvalidField(model.getErrorField(), model.getErrorMessage());
            return;
        }

        // Timed reviews get the close button and the others get back; without a toolbar the whole
        // bar is hidden.
        if(model.canShowToolbar()){
            if(model.isFromTimedReview()) {
                mCloseButton.setVisibility(View.VISIBLE);
            } else{
                mBackButton.setVisibility(View.VISIBLE);
            }
            mToolbarTitle.setText(model.getTitle());
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarLine.setVisibility(View.VISIBLE);
        } else {
            mToolbarLayout.setVisibility(View.GONE);
        }

        mFirstLabel.setText(model.getNegativeFeedbackFirstLabel());
        mSecondLabel.setText(model.getNegativeFeedbackSecondLabel());

        // Captured for this render, so the send button sends this feedback until a later content
        // model binds the button again.
        Feedback feedback = model.getFeedback();
        mSendButton.setOnClickListener(view -> {
            Keyboards.hideKeyboard(getActivity(), view);
            // Errors are cleared first, so a field the user has fixed loses its mark and a new
            // error model marks only what is still invalid.
            clearErrors();
            getPresenter().sendFeedback(
                feedback,
                mNameText.getText().toString(),
                mEmailText.getText().toString(),
                mMessageText.getText().toString()
            );
        });

        if(feedback != null){
            selectRating(feedback.getRating());
        }
    }

    private void renderInvalidField(String field, String errorMessage)
    {
        // Only the email and message fields can show an error; other field names are ignored.
        switch(field){
            case EMAIL:
                setEditTextError(mEmailLayout, mEmailText, errorMessage);
                break;
            case MESSAGE:
                setEditTextError(mMessageLayout, mMessageText, errorMessage);
                break;
        }
    }

    private void setEditTextError(TextInputLayout inputLayout, CustomFontEditText editText, String errorMessage)
    {
        // Focus moves to the invalid field before its error text is set.
        editText.requestFocus();
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(errorMessage);
    }

    private void clearErrors()
    {
        mEmailLayout.setError(null);
        mEmailLayout.setErrorEnabled(false);
        mMessageLayout.setError(null);
        mMessageLayout.setErrorEnabled(false);
    }

    private void selectRating(int rating)
    {
        // For example, rating 3 selects mRatings[2], the "normal" icon, while 0 or 6 selects
        // nothing.
        if(rating >= 1 && rating <= mRatings.length){
            mRatings[rating-1].setSelected(true);
        }
    }

    private ReviewPresenter getPresenter()
    {
        // The presenter is looked up on every call, so the host activity has to be a MainActivity
        // with a presenter under this tag.
        String presenterTag = getArguments().getString("modulePresenterTag");
        return (ReviewPresenter)((MainActivity)getActivity()).getPresenter(presenterTag);
    }

    /**
     * This screen shows no toast.
     */
    @Override public void renderToast(String translatedMessage) {}
}
