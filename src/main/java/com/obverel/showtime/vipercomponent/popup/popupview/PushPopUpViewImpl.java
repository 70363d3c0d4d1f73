/*
 * Fragment that shows a push pop-up with a header, an optional title and subtitle, a message, an
 * image and an optional call-to-action button. The steps must run in order. newInstance stores the
 * caller's arguments, onCreateView inflates the layout and keeps its child views, and
 * onActivityCreated injects the analytics and theme managers, then themes those views.
 * renderViewModel comes after that and fills the views from a PopUpViewModel. Clicks on the close
 * and call-to-action buttons look up the PopUpPresenter through MainActivity, using a tag stored
 * in the fragment arguments.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Images;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.popup.PopUpPresenter;
import com.obverel.showtime.vipercomponent.popup.PopUpView;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import javax.inject.Inject;

/**
 * Implementation of push pop-up view.
 */
public class PushPopUpViewImpl extends TransitionAnimatorFragment implements PopUpView {

    /**
     * Null until the injection in onActivityCreated, so nothing that reads the theme or analytics
     * managers may run before it.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    ThemeManager mThemeManager;

    /**
     * These views are assigned in onCreateView and used by applyTheme and renderViewModel, which
     * both assume the view has been created.
     */
    private View mView;
    private ImageView mCloseButton;
    private ViewGroup mContentContainer;
    private CustomFontTextView mContentHeaderTitle;
    private ImageView mContentImage;
    private CustomFontTextView mContentTitle;
    private CustomFontTextView mContentSubtitle;
    private CustomFontTextView mContentMessage;
    private CustomFontTextView mPrimaryCtaButton;

    /**
     * Comes from the theme in onActivityCreated. It is shown when the model has no image, and
     * Glide also uses it while loading and when a load fails.
     */
    private Drawable mPlaceholder;

    /**
     * The arguments are copied into a new Bundle, so later adds or removals on the caller's Bundle
     * do not change this fragment. getPresenter later reads "modulePresenterTag" from this copy.
     */
    public static PushPopUpViewImpl newInstance(Bundle arguments) {
        PushPopUpViewImpl fragment = new PushPopUpViewImpl();
        Bundle args = new Bundle();
        args.putAll(arguments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_popup_push, container, false);
        mCloseButton = mView.findViewById(R.id.close_button);
        mContentContainer = mView.findViewById(R.id.content_container);
        mContentHeaderTitle = mView.findViewById(R.id.content_header_title);
        mContentImage = mView.findViewById(R.id.content_image);
        mContentTitle = mView.findViewById(R.id.content_title);
        mContentSubtitle = mView.findViewById(R.id.content_subtitle);
        mContentMessage = mView.findViewById(R.id.content_message);
        mPrimaryCtaButton = mView.findViewById(R.id.primary_cta_button);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);
        mPlaceholder = mThemeManager.getDrawable("popup_content_placeholderImage");
        applyTheme();
    }

    private void applyTheme() {
        // A detached fragment has no context, so the whole theme is skipped and the views keep
        // their layout defaults.
        if (getContext() == null) {
            return;
        }

        // Apply root background color.
        mView.setBackgroundColor(mThemeManager.getColor("popup_backgroundColor"));

        // Apply close button.
        mThemeManager.applyTheme(mCloseButton, "popup_closeButtonImage", "popup_closeButtonImageColor");

        // Apply content background color.
        Integer backgroundColor = mThemeManager.getColor("popup_content_backgroundColor");
        // The cast requires the container's background in the layout to be a GradientDrawable. Any
        // other drawable throws ClassCastException.
        GradientDrawable backgroundDrawable = (GradientDrawable) mContentContainer.getBackground();
        // getColor returns an Integer that is unboxed here, so a null colour would throw a
        // NullPointerException.
        backgroundDrawable.setColor(backgroundColor);

        // Apply header title.
        mThemeManager.applyTheme(
                mContentHeaderTitle,
                "popup_content_header_titleFont",
                "popup_content_header_titleColor",
                "popup_content_header_titleSize",
                true
        );

        // Apply title.
        mThemeManager.applyTheme(
                mContentTitle,
                "popup_content_titleFont",
                "popup_content_titleColor",
                "popup_content_titleSize",
                true
        );

        // Apply subtitle.
        mThemeManager.applyTheme(
                mContentSubtitle,
                "popup_content_subtitleFont",
                "popup_content_subtitleColor",
                "popup_content_subtitleSize",
                false
        );

        // Apply message.
        mThemeManager.applyTheme(
                mContentMessage,
                "popup_content_messageFont",
                "popup_content_messageColor",
                "popup_content_messageSize",
                false
        );

        // Apply CTA button background color.
        backgroundColor = mThemeManager.getColor("popup_ctaButton_primary_backgroundColor");
        mPrimaryCtaButton.setBackgroundColor(backgroundColor);

        // Apply CTA button font.
        mThemeManager.applyTheme(
                mPrimaryCtaButton,
                "popup_ctaButton_primary_textFont",
                "popup_ctaButton_primary_textColor",
                "popup_ctaButton_primary_textSize",
                true
        );
    }

    @Override
    public void renderViewModel(PopUpViewModel popUpViewModel) {
        // Render the pop-up header title.
        boolean headerTitleCapsEnabled = mThemeManager.getBoolean("popup_content_header_titleCaps");
        String headerTitle = popUpViewModel.getHeaderTitle();
        // The header is set without a visibility check, so the model must provide it. toUpperCase
        // uses the default locale; under a Turkish locale, for example, "i" becomes "İ".
        mContentHeaderTitle.setText(headerTitleCapsEnabled ? headerTitle.toUpperCase() : headerTitle);

        // Render the pop-up title if the pop-up has enough data to showing it.
        if (popUpViewModel.canShowTitle()) {
            boolean titleCapsEnabled = mThemeManager.getBoolean("popup_content_titleCaps");
            mContentTitle.setText(titleCapsEnabled ? popUpViewModel.getTitle().toUpperCase() : popUpViewModel.getTitle());
            mContentTitle.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the title's space, so the views below it move up.
            mContentTitle.setVisibility(View.GONE);
        }

        // Render the pop-up subtitle if the pop-up has enough data to showing it.
        if (popUpViewModel.canShowSubtitle()) {
            boolean subtitleCapsEnabled = mThemeManager.getBoolean("popup_content_subtitleCaps");
            mContentSubtitle.setText(subtitleCapsEnabled ? popUpViewModel.getSubtitle().toUpperCase() : popUpViewModel.getSubtitle());
            mContentSubtitle.setVisibility(View.VISIBLE);
        } else {
            mContentSubtitle.setVisibility(View.GONE);
        }

        // Render the pop-up message.
        mContentMessage.setText(popUpViewModel.getDescription());

        // Setup close button click action to close the pop-up.
        mCloseButton.setOnClickListener(view -> {
            // The presenter is looked up when the click happens rather than stored. If the
            // fragment has detached, the lookup returns null and the click does nothing.
            PopUpPresenter popUpPresenter = getPresenter();
            if (popUpPresenter != null) {
                popUpPresenter.closePopUp();
            }
        });

        // Render primary CTA button if the pop-up has enough data to showing it.
        if (popUpViewModel.hasPrimaryCta()) {
            PopUpCtaViewModel ctaViewModel = popUpViewModel.getPrimaryCtaViewModel();
            mPrimaryCtaButton.setText(ctaViewModel.getTitle());
            mPrimaryCtaButton.setOnClickListener(view -> {
                PopUpPresenter popUpPresenter = getPresenter();
                if (popUpPresenter != null) {
                    // The click is tracked only when a presenter was found, and before the action
                    // runs, so the event is recorded even if the action navigates away.
                    trackCampaignCallToActionClick(popUpViewModel.getCampaignName());
                    PopUpCtaViewModel.Type ctaType = ctaViewModel.getType();
                    popUpPresenter.performCallToAction(ctaType);
                }
            });
            mPrimaryCtaButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the GONE used for the title and subtitle, keeps the button's space
            // in the layout.
            mPrimaryCtaButton.setVisibility(View.INVISIBLE);
        }

        // Load the pop-up content image if the pop-up has enough data to showing it.
        // We show a placeholder image if the pop-up has no valid image to be shown.
        if (popUpViewModel.canShowImage()) {
            loadImage(popUpViewModel.getImageUrl());
        } else {
            // With no usable image, the placeholder is shown directly and Glide is not called.
            mContentImage.setImageDrawable(mPlaceholder);
        }
    }

    /**
     * Loads a URL into the content image view.
     *
     * @param url Image URL.
     */
    private void loadImage(String url) {
        // The placeholder is shown while loading and again if the load fails. dontAnimate swaps
        // the image in without a crossfade.
        DrawableRequestBuilder<String> request = Glide.with(getContext())
                .load(url)
                .placeholder(mPlaceholder)
                .error(mPlaceholder)
                .dontAnimate();

        // For GIF URLs, the original downloaded data is cached on disk rather than a transformed
        // result.
        if (Images.isGif(url)) {
            request = request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        }

        // Loading into the same ImageView replaces any request still pending on it, so repeated
        // renders do not stack up loads.
        request.into(mContentImage);
    }

    /**
     * Tracks when a campaign's call to action was clicked.
     *
     * @param campaignName Campaign's name.
     */
    private void trackCampaignCallToActionClick(String campaignName) {
        Bundle payload = new Bundle();
        // The campaign name goes under the key "campaign_name". It may be null if the model has
        // none.
        payload.putString("campaign_name", campaignName);
        mAnalyticsManager.trackEvent(Analytics.Event.CAMPAIGN_POPUP_CALL_TO_ACTION_CLICK, payload);
    }

    /**
     * Returns the pop-up presenter related to this view.
     *
     * @return Instance of {@link PopUpPresenter}.
     */
    private PopUpPresenter getPresenter() {
        Bundle arguments = getArguments();
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        // Returns null when there are no arguments or no activity. The final cast fails if the tag
        // belongs to a presenter that is not a PopUpPresenter.
        return (arguments == null || activity == null)
                ? null
                : (PopUpPresenter) activity.getPresenter(arguments.getString("modulePresenterTag"));
    }
}
