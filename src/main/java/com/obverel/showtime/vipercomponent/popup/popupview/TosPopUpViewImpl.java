/*
 * Shows a terms-of-service pop-up as a fragment. onViewCreated binds the widgets, and
 * onActivityCreated injects the resource and theme managers, fixes the image height and calls
 * applyTheme to style every widget and build the underlined link labels. renderViewModel then
 * fills the text, image, HTML description and buttons from a PopUpViewModel. Both applyTheme and
 * renderViewModel read the injected managers and the bound views, so they depend on that lifecycle
 * order. Clicks are forwarded to a PopUpPresenter found on the host MainActivity through the
 * presenter tag in the fragment arguments, and the primary button also reports both checkbox
 * states.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.popup.PopUpPresenter;
import com.obverel.showtime.vipercomponent.popup.PopUpView;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpCtaViewModel;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import javax.inject.Inject;

/**
 * Pop-up view showing a header title, an image, a title, a subtitle and an HTML description,
 * together with the terms of service and push notification checkboxes and up to two
 * call to action buttons (primary and secondary).
 */
public class TosPopUpViewImpl extends TransitionAnimatorFragment implements PopUpView {

    /**
     * Set by the injection call in onActivityCreated and null before it, so no code that reads the
     * managers may run earlier.
     */
    @Inject
    ResourceManager mResourceManager;
    @Inject
    ThemeManager mThemeManager;

    /**
     * Root view kept from onCreateView so that applyTheme can paint the full-screen background
     * behind the content card.
     */
    private View mView;

    // Content
    private ViewGroup mContentContainer;
    private CustomFontTextView mContentHeaderTitle;
    private ImageView mContentImage;
    private CustomFontTextView mContentTitle;
    private CustomFontTextView mContentSubtitle;
    private View mContentDescriptionContainer;
    private WebView mContentDescription;

    /**
     * Themed drawable read in onActivityCreated. It is shown while a remote image loads, when that
     * load fails, and when the model has no image at all.
     */
    private Drawable mPlaceholder;

    //TOS Checkbox
    private AppCompatCheckBox mTosCheckBox;
    private CustomFontTextView mTosText;
    private View mProfilePushCheckboxLayout;
    private AppCompatCheckBox mProfilePushCheckBox;
    private CustomFontTextView mProfilePushText;

    // Call 2 action
    private CustomFontTextView mPrimaryCtaButton;
    private CustomFontTextView mSecondaryCtaButton;

    /**
     * Copies the caller's bundle into new fragment arguments. These arguments should carry
     * "modulePresenterTag", the key getPresenter uses to find the presenter; without it no click
     * reaches a presenter.
     */
    public static TosPopUpViewImpl newInstance(Bundle bundle) {
        TosPopUpViewImpl tosPopUpView = new TosPopUpViewImpl();
        Bundle arguments = new Bundle();
        arguments.putAll(bundle);
        tosPopUpView.setArguments(arguments);
        return tosPopUpView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as fragments require; the root is also kept
        // in mView.
        return mView = inflater.inflate(R.layout.fragment_popup_tos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each widget is looked up once here, because applyTheme and renderViewModel use these
        // fields and run after this point in the fragment lifecycle.
        mContentContainer = view.findViewById(R.id.content_container);
        mContentHeaderTitle = view.findViewById(R.id.content_header_title);
        mContentImage = view.findViewById(R.id.content_image);
        mContentTitle = view.findViewById(R.id.content_title);
        mContentSubtitle = view.findViewById(R.id.content_subtitle);
        mContentDescriptionContainer = view.findViewById(R.id.content_message_container);
        mContentDescription = view.findViewById(R.id.content_message);

        mTosCheckBox = view.findViewById(R.id.tos_checkbox);
        mTosText = view.findViewById(R.id.tos_checkbox_text);

        mProfilePushCheckboxLayout = view.findViewById(R.id.profile_push_checkbox_layout);
        mProfilePushCheckBox = view.findViewById(R.id.profile_push_checkbox);
        mProfilePushText = view.findViewById(R.id.profile_push_checkbox_text);

        mPrimaryCtaButton = view.findViewById(R.id.primary_cta_button);
        mSecondaryCtaButton = view.findViewById(R.id.secondary_cta_button);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication())
                .getComponent().inject(this);

        // Injection on the lines just above must finish first, since mThemeManager is null until
        // then.
        mPlaceholder = mThemeManager.getDrawable("popup_content_placeholderImage");

        // Ensure the aspect ratio of the image is maintained
        mContentImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The width stays 0 until the first layout pass, so nothing is done until
                        // it is known. The height is then width times the themed ratio, truncated:
                        // a width of 1080 and a ratio of 0.5625 give 607.5, which becomes 607.
                        // Removing the listener makes the sizing run only once.
                        if (mContentImage.getWidth() > 0) {
                            float aspectRatio = mThemeManager.getFloat("popup_content_imageAspectRatio");
                            mContentImage.getLayoutParams().height = Double.valueOf(mContentImage.getWidth() * aspectRatio).intValue();
                            mContentImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        applyTheme();
    }

    /**
     * Manually theme the view. Theme properties are applied to the views directly.
     */
    private void applyTheme() {
        // Without a context the theme cannot be applied, so the method returns and leaves the
        // widgets unstyled.
        if (getContext() == null) {
            return;
        }
        mView.setBackgroundColor(mThemeManager.getColor("popup_backgroundColor"));
        // The content container's background must be a GradientDrawable for the cast on the next
        // line to succeed. Recolouring it keeps its shape from the layout.
        Integer backgroundColor = mThemeManager.getColor("popup_content_backgroundColor");
        ((GradientDrawable) mContentContainer.getBackground()).setColor(backgroundColor);
        mThemeManager.applyTheme(mContentHeaderTitle,
                "popup_content_header_titleFont",
                "popup_content_header_titleColor",
                "popup_content_header_titleSize",
                true);
        mThemeManager.applyTheme(mContentTitle,
                "popup_content_titleFont",
                "popup_content_titleColor",
                "popup_content_titleSize",
                true);
        mThemeManager.applyTheme(mContentSubtitle,
                "popup_content_subtitleFont",
                "popup_content_subtitleColor",
                "popup_content_subtitleSize",
                true);
        // The description container and the WebView get the same colour as the card, so the HTML
        // area blends into it.
        mContentDescriptionContainer.setBackgroundColor(mThemeManager.getColor("popup_content_backgroundColor"));
        mContentDescription.setBackgroundColor(mThemeManager.getColor("popup_content_backgroundColor"));

        // Both checkboxes use the same pair of unselected and selected colours.
        mThemeManager.applyTheme(mTosCheckBox,
                "popup_checkbox_unselectedColor",
                "popup_checkbox_selectedColor");

        mThemeManager.applyTheme(mProfilePushCheckBox,
                "popup_checkbox_unselectedColor",
                "popup_checkbox_selectedColor");

        // The TOS label is joined with single spaces as "first tos second privacy", and the span
        // offsets below rely on exactly those separators.
        String agreementFirstLabel = mResourceManager.getString("customer_authorization_tos_agreement_firstLabel");
        String tosLabel = agreementFirstLabel + " " + mResourceManager.getString("customer_authorization_tos");
        String secondLabel = mResourceManager.getString("customer_authorization_tos_agreement_secondLabel");
        String privacyLabel = mResourceManager.getString("customer_authorization_privacy");
        String privacyPolicyLabel = secondLabel + " " + privacyLabel;
        String tosText = tosLabel + " " + privacyPolicyLabel;

        SpannableString tosSpannable = new SpannableString(tosText);
        tosSpannable.setSpan(new UnderlineSpan(), agreementFirstLabel.length() + 1,
                tosLabel.length(), 0);
        tosSpannable.setSpan(new ForegroundColorSpan(mThemeManager.getColor("popup_checkbox_label_linkColor")),
                agreementFirstLabel.length() + 1, tosLabel.length(), 0);
        // The +2 skips the two joining spaces. Continuing the example with a second label of "and
        // the" (7 chars), the span starts at 18 + 7 + 2 = 27, which is the start of the privacy
        // term, and runs to the end of the text.
        tosSpannable.setSpan(new UnderlineSpan(), tosLabel.length() + secondLabel.length() + 2,
                tosText.length(), 0);
        tosSpannable.setSpan(new ForegroundColorSpan(mThemeManager.getColor("popup_checkbox_label_linkColor")),
                tosLabel.length() + secondLabel.length() + 2, tosText.length(), 0);
        mThemeManager.applyTheme(mTosText,
                "popup_checkbox_label_textFont",
                "popup_checkbox_label_textColor",
                "popup_checkbox_label_textSize");
        mTosText.setText(tosSpannable);
        // A tap anywhere on this label opens the privacy policy, even though the label also names
        // the terms of service. When no presenter is found, the tap does nothing.
        mTosText.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.performShowPrivacyPolicy();
            }
        });

        // The push label reuses privacyLabel, and only the part after the push label and its space
        // is underlined and coloured.
        String pushLabel = mResourceManager.getString("customer_authorization_pushNotification_agreement");
        String pushText =  pushLabel + " " + privacyLabel;
        SpannableString profilePushSpannable = new SpannableString(pushText);
        profilePushSpannable.setSpan(new UnderlineSpan(), pushLabel.length() + 1, pushText.length(), 0);
        profilePushSpannable.setSpan(new ForegroundColorSpan(mThemeManager.getColor("popup_checkbox_label_linkColor")),
                pushLabel.length() + 1, pushText.length(), 0);
        mThemeManager.applyTheme(mProfilePushText,
                "popup_checkbox_label_textFont",
                "popup_checkbox_label_textColor",
                "popup_checkbox_label_textSize");
        mProfilePushText.setText(profilePushSpannable);
        mProfilePushText.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.performShowPrivacyPolicy();
            }
        });

        // Each button gets a solid background colour and then its own font, text colour and size.
        Integer primaryColor = mThemeManager.getColor("popup_ctaButton_primary_backgroundColor");
        mPrimaryCtaButton.setBackgroundColor(primaryColor);
        mThemeManager.applyTheme(mPrimaryCtaButton,
                "popup_ctaButton_primary_textFont",
                "popup_ctaButton_primary_textColor",
                "popup_ctaButton_primary_textSize",
                true);

        Integer secondaryColor = mThemeManager.getColor("popup_ctaButton_secondary_backgroundColor");
        mSecondaryCtaButton.setBackgroundColor(secondaryColor);
        mThemeManager.applyTheme(mSecondaryCtaButton,
                "popup_ctaButton_secondary_textFont",
                "popup_ctaButton_secondary_textColor",
                "popup_ctaButton_secondary_textSize",
                true);
    }

    /**
     * Fills the view with the pop-up view model. If any of the CTA buttons are missing we mark them as INVISIBLE
     * to keep the layout structure. A missing title, subtitle or push checkbox is marked as GONE.
     *
     * @param viewModel PopUpViewModel
     */
    @Override
    public void renderViewModel(PopUpViewModel viewModel) {

        // Header Title of the pop-up
        boolean headerTitleCaps = mThemeManager.getBoolean("popup_content_header_titleCaps");
        // The header title is always shown, and the theme flag decides whether it is upper-cased.
        String headerTitle = viewModel.getHeaderTitle();
        mContentHeaderTitle.setText(headerTitleCaps ? headerTitle.toUpperCase() : headerTitle);

        // Title of the pop-up
        if (viewModel.canShowTitle()) {
            boolean titleCaps = mThemeManager.getBoolean("popup_content_titleCaps");
            String contentTitle = viewModel.getTitle();
            mContentTitle.setText(titleCaps ? contentTitle.toUpperCase() : contentTitle);
            mContentTitle.setVisibility(View.VISIBLE);
        } else {
            mContentTitle.setVisibility(View.GONE);
        }

        // Sub-Title of the pop-up
        if (viewModel.canShowSubtitle()) {
            boolean subtitleCaps = mThemeManager.getBoolean("popup_content_subtitleCaps");
            String subtitle = viewModel.getSubtitle();
            mContentSubtitle.setText(subtitleCaps ? subtitle.toUpperCase() : subtitle);
            mContentSubtitle.setVisibility(View.VISIBLE);
        } else {
            mContentSubtitle.setVisibility(View.GONE);
        }

        // Primary CTA button.
        if (viewModel.hasPrimaryCta()) {
            final PopUpCtaViewModel primaryCta = viewModel.getPrimaryCtaViewModel();
            mPrimaryCtaButton.setText(primaryCta.getTitle());
            // The checkbox states are read when the button is clicked, not when the view is
            // rendered, so toggles made after rendering are included. They are sent under the keys
            // "tosAccepted" and "ProfilePushAccepted".
            mPrimaryCtaButton.setOnClickListener(view -> {
                PopUpPresenter presenter = getPresenter();
                if (presenter != null) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("tosAccepted", mTosCheckBox.isChecked());
                    extras.putBoolean("ProfilePushAccepted", mProfilePushCheckBox.isChecked());
                    presenter.performCallToAction(primaryCta.getType(), extras);
                }
            });
            mPrimaryCtaButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the remaining button does not move.
            mPrimaryCtaButton.setVisibility(View.INVISIBLE);
        }

        // Secondary CTA button.
        if (viewModel.hasSecondaryCta()) {
            final PopUpCtaViewModel secondaryCta = viewModel.getSecondaryCtaViewModel();
            mSecondaryCtaButton.setText(secondaryCta.getTitle());
            mSecondaryCtaButton.setOnClickListener(view -> {
                PopUpPresenter presenter = getPresenter();
                if (presenter != null) {
                    // The secondary action uses the overload without extras, so the checkbox
                    // states are not passed on.
                    presenter.performCallToAction(secondaryCta.getType());
                }
            });
            mSecondaryCtaButton.setVisibility(View.VISIBLE);
        } else {
            mSecondaryCtaButton.setVisibility(View.INVISIBLE);
        }

        // GONE removes the push row completely, and the layout closes up around it.
        if (viewModel.canShowPushCheckbox()) {
            mProfilePushCheckboxLayout.setVisibility(View.VISIBLE);
        } else {
            mProfilePushCheckboxLayout.setVisibility(View.GONE);
        }

        // Image section of the pop-up
        if (viewModel.canShowImage()) {
            // Glide shows the placeholder while the image loads; the image height was already
            // fixed in onActivityCreated.
            loadImage(viewModel.getImageUrl());
        } else {
            mContentImage.setImageDrawable(mPlaceholder);
        }

        // Description section of the pop-up
        mContentDescription.getSettings().setJavaScriptEnabled(true);
        // JavaScript is switched on just above, before the content loads. The description is
        // loaded as an HTML string in UTF-8, with a null base URL and no history URL.
        mContentDescription.loadDataWithBaseURL(null, viewModel.getDescription(), "text/html", "UTF-8", null);
    }

    private void loadImage(String url) {
        // Glide is tied to the fragment's context. The same placeholder is used while loading and
        // on error, and dontAnimate makes the image replace the placeholder without a transition.
        Glide.with(getContext())
                .load(url)
                .placeholder(mPlaceholder)
                .error(mPlaceholder)
                .dontAnimate()
                .into(mContentImage);
    }

    /**
     * Get the current PopUpPresenter from the parent activity, identified by the
     * presenter tag passed in the fragment arguments.
     */
    private PopUpPresenter getPresenter() {
        // Returns null when the fragment has no arguments or is not attached to an activity, and
        // each caller skips its action in that case. The cast assumes the host is a MainActivity
        // with a PopUpPresenter registered under the tag.
        PopUpPresenter presenter = null;
        Bundle extras = getArguments();
        MainActivity activity = (MainActivity) getActivity();
        if (extras != null && activity != null) {
            presenter = (PopUpPresenter) activity.getPresenter(extras.getString("modulePresenterTag"));
        }
        return presenter;
    }

}
