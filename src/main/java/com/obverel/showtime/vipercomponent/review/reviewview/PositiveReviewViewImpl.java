/*
 * Shows the positive-feedback screen of the review flow as a fragment. onCreateView inflates the
 * layout, looks up its views and wires the rate, close and back buttons to the presenter;
 * onActivityCreated then injects the ThemeManager and themes every view. renderViewModel later
 * fills texts and visibility from a ReviewViewModel, binds the four share icons to share() and
 * marks the rating the user gave as selected. Every presenter call goes through getPresenter,
 * which finds the presenter by the tag stored in the fragment arguments, so newInstance must be
 * given a bundle holding that tag. renderToast does nothing on this screen.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obverel.juice.service.sharing.review.ReviewShareManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.review.PositiveReviewView;
import com.obverel.showtime.vipercomponent.review.ReviewPresenter;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

import javax.inject.Inject;

/**
 * PositiveReviewViewImpl
 *
 * This class represents the actual positive review view
 */
public class PositiveReviewViewImpl extends TransitionAnimatorFragment
    implements PositiveReviewView
{
    private View mToolbarLayout;
    private View mToolbarLine;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mFirstLabel;
    private CustomFontTextView mSecondLabel;
    private CustomFontTextView mSharingLabel;
    private CustomFontTextView mRatingButton;
    /**
     * Rating icons ordered worst to best, so index 0 stands for rating 1 and index 4 for rating 5;
     * selectRating relies on this order.
     */
    private ImageView[] mRatings;
    private ImageView mFacebook;
    private ImageView mTwitter;
    private ImageView mWhatsApp;
    private ImageView mEmail;
    private CustomFontTextView mCloseButton;
    private ImageView mBackButton;
    private View mReviewContainer;
    private View mReviewRatingsContainer;
    /**
     * Set by injection in onActivityCreated and null before then, so no theming may run earlier.
     */
    @Inject ThemeManager mThemeManager;

    /**
     * Create a new instance of this UI component with a given bundle.
     * @param bundle arguments bundle
     * @return Fragment instance
     */
    public static PositiveReviewViewImpl newInstance(Bundle bundle){
        // Copies the caller's entries into a fresh Bundle and sets that as the arguments, so the
        // fragment does not hold the caller's Bundle object itself; the entries must include
        // modulePresenterTag for getPresenter to work.
        PositiveReviewViewImpl positiveReviewView = new PositiveReviewViewImpl();
        Bundle args = new Bundle();
        args.putAll(bundle);
        positiveReviewView.setArguments(args);
        return positiveReviewView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_review_positive, container, false);
        // The root view is kept so applyTheme can give it the review background colour.
        mReviewContainer = v;
        mToolbarLayout = v.findViewById(R.id.toolbar_layout);
        mToolbarTitle  = v.findViewById(R.id.toolbar_title);
        mFirstLabel    = v.findViewById(R.id.label_1);
        mSecondLabel   = v.findViewById(R.id.label_2);
        mSharingLabel  = v.findViewById(R.id.label_3);

        mRatingButton  = v.findViewById(R.id.rate_button);
        // Listeners look up the presenter only when clicked, so the fragment must be attached to
        // its MainActivity at that moment.
        mRatingButton.setOnClickListener(view -> {
            getPresenter().openPlayStore();
        });

        mRatings       = new ImageView[]{
            (ImageView) v.findViewById(R.id.rating_worst),
            (ImageView) v.findViewById(R.id.rating_bad),
            (ImageView) v.findViewById(R.id.rating_normal),
            (ImageView) v.findViewById(R.id.rating_good),
            (ImageView) v.findViewById(R.id.rating_best)
        };

        mFacebook      = v.findViewById(R.id.facebook);
        mTwitter       = v.findViewById(R.id.twitter);
        mWhatsApp      = v.findViewById(R.id.whatsapp);
        mEmail         = v.findViewById(R.id.email);
        mCloseButton   = v.findViewById(R.id.close_button);
        // Close on this screen ends the review after feedback was given, unlike the rating screen,
        // whose close calls closeReviewBeforeFeedback.
        mCloseButton.setOnClickListener(view -> {
            getPresenter().closeReviewAfterFeedback();
        });

        mBackButton    = v.findViewById(R.id.toolbar_back_arrow);
        mBackButton.setOnClickListener(view -> {
            getPresenter().goBack();
        });

        mToolbarLine   = v.findViewById(R.id.toolbar_line);
        mReviewRatingsContainer = v.findViewById(R.id.ratings_container);
        return v;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        // Injection happens here, after onCreateView has filled the view fields and before
        // applyTheme, which needs both the views and mThemeManager.
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);
        applyTheme();
    }

    private void applyTheme()
    {
        // Each rating icon is themed with a normal and a selected image pair chosen by its view
        // id.
        for(ImageView ratingImage : mRatings){
            applyThemeToRating(ratingImage);
        }

        mReviewContainer.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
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
            mFacebook,
            "review_positive_sharing_facebookImage",
            "review_positive_sharing_facebookImageColor"
        );

        mThemeManager.applyTheme(
            mTwitter,
            "review_positive_sharing_twitterImage",
            "review_positive_sharing_twitterImageColor"
        );

        mThemeManager.applyTheme(
            mWhatsApp,
            "review_positive_sharing_whatsappImage",
            "review_positive_sharing_whatsappImageColor"
        );

        mThemeManager.applyTheme(
            mEmail,
            "review_positive_sharing_emailImage",
            "review_positive_sharing_emailImageColor"
        );

        mReviewRatingsContainer.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
        mRatingButton.setBackgroundColor(mThemeManager.getColor("review_positive_sendButton_backgroundColor"));

        mThemeManager.applyTheme(
            mRatingButton,
            "review_positive_sendButton_textFont",
            "review_positive_sendButton_textColor",
            "review_positive_sendButton_textSize"
        );

        // Both message labels share the same font, colour and size keys.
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

        mThemeManager.applyTheme(
            mSharingLabel,
            "review_positive_sharing_titleFont",
            "review_positive_sharing_titleColor",
            "review_positive_sharing_titleSize"
        );

    }

    /**
     * Maps one of the five rating view ids to four theme keys (normal image and colour, selected
     * image and colour) and hands them to the five-argument applyTheme; for example rating_good
     * yields review_rating_goodImage, review_rating_goodImageColor,
     * review_rating_selectedGoodImage and review_rating_selectedGoodImageColor.
     */
    private void applyThemeToRating(ImageView imageRating)
    {
        String normalImageKey        = "";
        String normalImageColorKey   = "";
        String selectedImageKey      = "";
        String selectedImageColorKey = "";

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
     * With a toolbar, a timed review shows the close button and any other review shows the back
     * button, plus the title and line; without one, the whole toolbar layout is hidden. The rating
     * button is made visible only for an app review and is never hidden here. The share listeners
     * capture this model, so a later call rebinds them to the new model.
     */
    @Override public void renderViewModel(ReviewViewModel model)
    {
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

        mFirstLabel.setText(model.getPositiveFeedbackFirstLabel());
        mSecondLabel.setText(model.getPositiveFeedbackSecondLabel());
        mSharingLabel.setText(model.getSharingLabel());
        if(model.isAppReview()){
            mRatingButton.setVisibility(View.VISIBLE);
        }

        mFacebook.setOnClickListener((clickView) -> {
            share(model, ReviewShareManager.Platform.FACEBOOK);
        });

        mTwitter.setOnClickListener((clickView) -> {
            share(model, ReviewShareManager.Platform.TWITTER);
        });

        mWhatsApp.setOnClickListener((clickView) -> {
            share(model, ReviewShareManager.Platform.WHATSAPP);
        });

        mEmail.setOnClickListener((clickView) -> {
            share(model, ReviewShareManager.Platform.EMAIL);
        });

        // Marks the icon for the rating already given; selectRating turns the 1-based rating into
        // an array index.
        selectRating(model.getFeedback().getRating());
    }

    /**
     * Builds the sharing bundle: sharingPlatform always holds the platform enum, and title or
     * content keys are added per platform from the model. Facebook gets a title and content only
     * for a theatre review, so any other Facebook share carries the platform alone. Twitter and
     * WhatsApp carry content only, and email carries the subject as title and the body as content.
     * The bundle then goes to the presenter's share.
     */
    private void share(ReviewViewModel model, ReviewShareManager.Platform platform)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sharingPlatform", platform);

        switch(platform){
            case FACEBOOK:
                if(model.isTheatreReview()){
                    bundle.putString("com.obverel.juice.share.title", model.getSharingFacebookTitle());
                    bundle.putString("com.obverel.juice.share.content", model.getSharingFacebookSubtitle());
                }
                break;
            case TWITTER:
                bundle.putString("com.obverel.juice.share.content", model.getSharingTwitterMessage());
                break;
            case WHATSAPP:
                bundle.putString("com.obverel.juice.share.content", model.getSharingWhatsAppMessage());
                break;
            case EMAIL:
                bundle.putString("com.obverel.juice.share.title", model.getSharingEmailSubject());
                bundle.putString("com.obverel.juice.share.content", model.getSharingEmailBody());
                break;
        }

        getPresenter().share(bundle);
    }

    /**
     * Rating 1 selects mRatings[0] (worst) and rating 5 selects mRatings[4] (best); a value
     * outside 1 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private void selectRating(int rating)
    {
        mRatings[rating-1].setSelected(true);
    }

    /**
     * Reads modulePresenterTag from the arguments set by newInstance and asks the hosting
     * MainActivity for the presenter with that tag. The cast requires a MainActivity host, and
     * getActivity returns null once the fragment is detached.
     */
    private ReviewPresenter getPresenter()
    {
        String presenterTag = getArguments().getString("modulePresenterTag");
        return (ReviewPresenter)((MainActivity)getActivity()).getPresenter(presenterTag);
    }

    /**
     * This screen shows no toasts; the call is accepted and ignored.
     */
    @Override public void renderToast(String translatedMessage) {}
}
