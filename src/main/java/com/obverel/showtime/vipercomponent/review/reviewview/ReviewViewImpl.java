/*
 * Shows the rating screen of the review flow as a fragment. onCreateView inflates the layout and
 * collects its views, onActivityCreated injects the ThemeManager and themes them, and
 * renderViewModel fills texts, the logo and the toolbar from a ReviewViewModel. The toolbar
 * buttons and the five rating icons get their listeners only in renderViewModel, so nothing is
 * clickable before it runs. A tapped icon becomes a rating from 1 to 5, which is sent to the
 * presenter with the model's feedback type, and renderToast shows a themed confirmation toast. The
 * presenter is found through the modulePresenterTag argument, which newInstance must be given.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.review.ReviewPresenter;
import com.obverel.showtime.vipercomponent.review.ReviewView;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

import javax.inject.Inject;

/**
 * ReviewViewImpl
 *
 * This class represents the actual review view
 */
public class ReviewViewImpl extends TransitionAnimatorFragment implements ReviewView
{
    /**
     * Corner radius passed to getFloat together with the review_negative_feedback_radius key when
     * the toast background is themed.
     */
    private static final float DEFAULT_FEEDBACK_TOAST_RADIUS = 30;

    private View mToolbarLayout;
    private View mReviewRatings;
    private View view;
    private View mToolbarLine;
    private CustomFontTextView mToolbarTitle;
    /**
     * Rating icons ordered worst to best; clicks are resolved by view id, not by position in this
     * array.
     */
    private ImageView[] mRatings;
    private CustomFontTextView mLabel;
    private CustomFontTextView mWorstRating;
    private CustomFontTextView mBestRating;
    private ImageView mWorstArrowUp;
    private ImageView mBestArrowUp;
    private ImageView mLogo;
    private CustomFontTextView mCloseButton;
    private ImageView mBackButton;
    /**
     * Null until onActivityCreated injects it; applyTheme, renderViewModel and renderToast all
     * read it.
     */
    @Inject ThemeManager mThemeManager;

    /**
     * Create a new instance of this UI component with a given bundle.
     * @param bundle arguments bundle
     * @return Fragment instance
     */
    public static ReviewViewImpl newInstance(Bundle bundle)
    {
        // Copies the caller's entries into a new Bundle that becomes the arguments; the entries
        // must include modulePresenterTag for getPresenter.
        ReviewViewImpl reviewViewImpl = new ReviewViewImpl();
        Bundle args = new Bundle();
        args.putAll(bundle);
        reviewViewImpl.setArguments(args);
        return reviewViewImpl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view           = inflater.inflate(R.layout.fragment_review, container, false);
        mReviewRatings = view.findViewById(R.id.ratings_container);
        mToolbarLayout = view.findViewById(R.id.toolbar_layout);
        mToolbarTitle  = view.findViewById(R.id.toolbar_title);

        mLabel       = view.findViewById(R.id.label);
        mWorstRating = view.findViewById(R.id.worst_rating);
        mBestRating  = view.findViewById(R.id.best_rating);
        mLogo        = view.findViewById(R.id.logo);
        mRatings     = new ImageView[]{
            (ImageView) view.findViewById(R.id.rating_worst),
            (ImageView) view.findViewById(R.id.rating_bad),
            (ImageView) view.findViewById(R.id.rating_normal),
            (ImageView) view.findViewById(R.id.rating_good),
            (ImageView) view.findViewById(R.id.rating_best)
        };

        mCloseButton = view.findViewById(R.id.close_button);
        mBackButton  = view.findViewById(R.id.toolbar_back_arrow);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mWorstArrowUp= view.findViewById(R.id.rating_worst_arrow_up);
        mBestArrowUp = view.findViewById(R.id.rating_best_arrow_up);

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        // Injection comes after onCreateView has set the view fields and before applyTheme reads
        // both.
        super.onActivityCreated(savedInstanceState);
        ((Application)getActivity().getApplication()).getComponent().inject(this);
        applyTheme();
    }

    private void applyTheme()
    {
        for(ImageView ratingImage : mRatings){
            applyThemeToRating(ratingImage);
        }

        // The root view and the ratings container both take review_backgroundColor.
        view.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
        mReviewRatings.setBackgroundColor(mThemeManager.getColor("review_backgroundColor"));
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
            mWorstArrowUp,
            "review_rating_leftArrowUpImage",
            "review_rating_leftArrowUpImageColor"
        );

        mThemeManager.applyTheme(
            mBestArrowUp,
            "review_rating_rightArrowUpImage",
            "review_rating_rightArrowUpImageColor"
        );

        mThemeManager.applyTheme(
            mWorstRating,
            "review_rating_worst_textFont",
            "review_rating_worst_textColor",
            "review_rating_worst_textSize"
        );

        // The best-rating label uses the theme call with an extra true argument, unlike the
        // worst-rating label.
        mThemeManager.applyTheme(
            mBestRating,
            "review_rating_best_textFont",
            "review_rating_best_textColor",
            "review_rating_best_textSize",
            true
        );

        mThemeManager.applyTheme(
            mLabel,
            "review_rating_message_textFont",
            "review_rating_message_textColor",
            "review_rating_message_textSize"
        );
    }

    /**
     * Themes a rating icon with only its selected image and colour keys, chosen by view id; for
     * example rating_bad yields review_rating_selectedBadImage and
     * review_rating_selectedBadImageColor.
     */
    private void applyThemeToRating(ImageView imageRating)
    {
        String selectedImageKey      = "";
        String selectedImageColorKey = "";

        switch(imageRating.getId())
        {
            case R.id.rating_best:
                selectedImageKey = "review_rating_selectedBestImage";
                selectedImageColorKey = "review_rating_selectedBestImageColor";
                break;

            case R.id.rating_good:
                selectedImageKey = "review_rating_selectedGoodImage";
                selectedImageColorKey = "review_rating_selectedGoodImageColor";
                break;

            case R.id.rating_normal:
                selectedImageKey = "review_rating_selectedNormalImage";
                selectedImageColorKey = "review_rating_selectedNormalImageColor";
                break;

            case R.id.rating_bad:
                selectedImageKey = "review_rating_selectedBadImage";
                selectedImageColorKey = "review_rating_selectedBadImageColor";
                break;

            case R.id.rating_worst:
                selectedImageKey = "review_rating_selectedWorstImage";
                selectedImageColorKey = "review_rating_selectedWorstImageColor";
                break;
        }

        mThemeManager.applyTheme(imageRating, selectedImageKey, selectedImageColorKey);
    }

    /**
     * Shows the toolbar only when the model allows it, with the close button for a timed review
     * and the back button otherwise; both listeners are set whichever button is visible. Without a
     * toolbar, this method changes no toolbar visibility. One RatingClickListener holding this
     * model is shared by all five icons.
     */
    @Override public void renderViewModel(ReviewViewModel model)
    {
        if(model.canShowToolbar()){
            if(model.isFromTimedReview()) {
                mCloseButton.setVisibility(View.VISIBLE);
            } else{
                mBackButton.setVisibility(View.VISIBLE);
            }
            // Close here means leaving before any feedback, so closeReviewBeforeFeedback is
            // called.
            mCloseButton.setOnClickListener(clickView -> getPresenter().closeReviewBeforeFeedback());
            mBackButton.setOnClickListener(clickView -> getPresenter().goBack());

            // The line colour is set again here, repeating the value applyTheme gave it.
            mToolbarLine.setBackgroundColor(mThemeManager.getColor("review_navigationBar_lineColor"));
            mToolbarTitle.setText(model.getTitle());
            mToolbarLine.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarLayout.setVisibility(View.VISIBLE);
        }

        mLabel.setText(model.getRatingLabel());
        mWorstRating.setText(model.getWorstRatingLabel());
        mBestRating.setText(model.getBestRatingLabel());
        mLogo.setImageDrawable(model.getLogoDrawable());

        RatingClickListener ratingClickListener = new RatingClickListener(model);
        for(ImageView imageRating : mRatings){
            imageRating.setOnClickListener(ratingClickListener);
        }
    }

    /**
     * Returns early once the fragment is detached, because the inflater, the container and the
     * Toast all need the activity.
     */
    @Override public void renderToast(String translatedMessage){
        Activity activity = getActivity();
        if(activity == null){
            return;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup container = getActivity().findViewById(R.id.toast_container);
        View layout = inflater.inflate(R.layout.toast_feedback_sent, container);

        // The background is cast to GradientDrawable so its corner radius and colour can be
        // themed; the inflated layout's background must be of that type.
        GradientDrawable gradientDrawable = (GradientDrawable) layout.getBackground();
        gradientDrawable.setCornerRadius(
            mThemeManager.getFloat("review_negative_feedback_radius", DEFAULT_FEEDBACK_TOAST_RADIUS)
        );
        gradientDrawable.setColor(
            mThemeManager.getColor("review_negative_feedback_backgroundColor")
        );

        CustomFontTextView textView = layout.findViewById(R.id.message);
        ImageView imageBackground = layout.findViewById(R.id.image);
        mThemeManager.applyTheme(
            textView,
            "review_negative_feedback_textFont",
            "review_negative_feedback_textColor",
            "review_negative_feedback_textSize"
        );
        mThemeManager.applyTheme(
            imageBackground,
            "review_negative_feedbackImage",
            "review_negative_feedbackImageColor"
        );

        textView.setText(translatedMessage);
        // The custom view is shown centred vertically for the long toast duration.
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Looks up the presenter in the hosting MainActivity by the modulePresenterTag argument; it is
     * called at click time, so the fragment must still be attached.
     */
    private ReviewPresenter getPresenter()
    {
        String presenterTag = getArguments().getString("modulePresenterTag");
        return (ReviewPresenter)((MainActivity)getActivity()).getPresenter(presenterTag);
    }

    /**
     * Turns a click on any rating icon into a rating from 1 to 5 by view id and sends it with the
     * model's feedback type.
     */
    private class RatingClickListener implements View.OnClickListener
    {
        private ReviewViewModel mViewModel;

        private RatingClickListener(ReviewViewModel reviewViewModel){
            mViewModel = reviewViewModel;
        }

        @Override public void onClick(View v)
        {
            // The rating stays 0 only for a view whose id matches none of the five icons.
            int rating = 0;
            switch(v.getId())
            {
                case R.id.rating_best:
                    rating = 5;
                    break;

                case R.id.rating_good:
                    rating = 4;
                    break;

                case R.id.rating_normal:
                    rating = 3;
                    break;

                case R.id.rating_bad:
                    rating = 2;
                    break;

                case R.id.rating_worst:
                    rating = 1;
                    break;
            }

            getPresenter().sendRating(rating, mViewModel.getFeedbackType());
        }
    }
}
