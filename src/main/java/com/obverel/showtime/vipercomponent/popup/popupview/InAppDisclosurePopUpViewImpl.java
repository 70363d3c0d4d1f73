/*
 * Shows the background-location disclosure pop-up as a fragment: a header, an icon, a title
 * formatted with the app name, a message chosen by Android version and beacon regions, and one
 * acknowledgement button. It follows the same order as the content-download pop-up. Widgets are
 * bound in onCreateView, dependencies are injected and the theme applied in onActivityCreated, and
 * renderViewModel then sets texts and handlers. Both the close button and the acknowledgement
 * button close the pop-up and then run the primary call to action.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.popup.PopUpPresenter;
import com.obverel.showtime.vipercomponent.popup.PopUpView;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

import javax.inject.Inject;

public class InAppDisclosurePopUpViewImpl extends TransitionAnimatorFragment implements PopUpView {

    @Inject
    ThemeManager mThemeManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    private ImageView mCloseButton;
    private ViewGroup mContentContainer;
    private CustomFontTextView mContentHeaderTitle;
    private ImageView mContentImage;
    private CustomFontTextView mContentTitle;
    private CustomFontTextView mContentMessage;
    private CustomFontTextView mPrimaryCtaButton;
    private View mView;

    /**
     * Arguments are copied into a fresh Bundle; they should hold modulePresenterTag, which
     * getPresenter reads to find the presenter.
     */
    public static InAppDisclosurePopUpViewImpl newInstance(Bundle args) {
        InAppDisclosurePopUpViewImpl fragment = new InAppDisclosurePopUpViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        fragment.setArguments(bundle);

        return fragment;
    }

    public InAppDisclosurePopUpViewImpl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_popup_in_app_disclosure, container, false);

        mCloseButton = mView.findViewById(R.id.close_button);
        mContentContainer = mView.findViewById(R.id.popup_container);
        mContentHeaderTitle = mView.findViewById(R.id.content_header_title);
        mContentImage = mView.findViewById(R.id.content_image);
        mContentTitle = mView.findViewById(R.id.content_title);
        mContentMessage = mView.findViewById(R.id.content_message);
        mPrimaryCtaButton = mView.findViewById(R.id.primary_cta_button);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached, unlike
        // getActivity; injection runs before applyTheme because theming needs mThemeManager.
        super.onActivityCreated(savedInstanceState);
        ((Application)requireActivity().getApplication()).getComponent().inject(this);

        applyTheme();
    }

    private void applyTheme() {
        // Returns without theming when there is no context, leaving the layout's own styling.
        if (getContext() == null) {
            return;
        }

        mView.setBackgroundColor(mThemeManager.getColor("popup_backgroundColor"));
        mThemeManager.applyTheme(mCloseButton, "popup_closeButtonImage", "popup_closeButtonImageColor");

        // The cast below assumes the container's layout background is a GradientDrawable; any
        // other drawable type throws ClassCastException.
        Integer contentBackgroundColor = mThemeManager.getColor("popup_content_backgroundColor");
        ((GradientDrawable)mContentContainer.getBackground()).setColor(contentBackgroundColor);

        mThemeManager.applyTheme(
            mContentHeaderTitle,
            "popup_content_header_titleFont",
            "popup_content_header_titleColor",
            "popup_content_header_titleSize",
            true
        );

        mThemeManager.applyTheme(
            mContentTitle,
            "popup_content_subtitleFont",
            "popup_content_subtitleColor",
            "popup_content_subtitleSize",
            false
        );

        mThemeManager.applyTheme(
            mContentMessage,
            "popup_content_messageFont",
            "popup_content_messageColor",
            "popup_content_messageSize",
            false
        );

        Integer ctaButtonPrimaryBackgroundColor = mThemeManager.getColor("popup_ctaButton_primary_backgroundColor");
        mPrimaryCtaButton.setBackgroundColor(ctaButtonPrimaryBackgroundColor);
        mThemeManager.applyTheme(
            mPrimaryCtaButton,
            "popup_ctaButton_primary_textFont",
            "popup_ctaButton_primary_textColor",
            "popup_ctaButton_primary_textSize",
            true
        );
    }

    @Override
    public void renderViewModel(PopUpViewModel viewModel) {
        // Header and title are upper-cased only when their theme flags are set; the title embeds
        // the app name from the view model.
        boolean capitaliseContentHeaderTitle = mThemeManager.getBoolean("popup_content_header_titleCaps");
        String contentHeaderTitle = getString(R.string.background_location_disclosure_title);
        mContentHeaderTitle.setText(capitaliseContentHeaderTitle ? contentHeaderTitle.toUpperCase() : contentHeaderTitle);

        boolean capitaliseContentTitle = mThemeManager.getBoolean("popup_content_titleCaps");
        String contentSubtitle = getString(R.string.background_location_disclosure_header, viewModel.getAppName());
        mContentTitle.setText(capitaliseContentTitle ? contentSubtitle.toUpperCase() : contentSubtitle);
        mContentTitle.setVisibility(View.VISIBLE);

        // The Bluetooth variant of the message is used only on API 31 (S) or later and when the
        // view model reports beacon regions; for example, beacon regions on API 30 still get the
        // plain background location text.
        int contentMessageResId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && viewModel.hasBeaconRegions()
                ? R.string.bluetooth_background_location_disclosure_message
                : R.string.background_location_disclosure_message;
        mContentMessage.setText(getString(contentMessageResId));

        // Unlike the content-download pop-up, closing here also performs the primary call to
        // action, so dismissing and acknowledging lead to the same action; both do nothing when no
        // presenter is found.
        mCloseButton.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
                presenter.performCallToAction(viewModel.getPrimaryCtaViewModel().getType());
            }
        });

        mPrimaryCtaButton.setText(getString(R.string.notificationPopUp_iGetIt));
        mPrimaryCtaButton.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
                presenter.performCallToAction(viewModel.getPrimaryCtaViewModel().getType());
            }
        });
        mPrimaryCtaButton.setVisibility(View.VISIBLE);

        // The icon is fetched with its own image key and tint color key, separate from the keys of
        // the content-download icon.
        Drawable imageDrawable = mThemeManager.getDrawable(
            "popup_content_iad_iconImage",
            "popup_content_iad_iconImageColor"
        );

        mContentImage.setImageDrawable(imageDrawable);
    }

    /**
     * Looks the presenter up again on every click through MainActivity by the modulePresenterTag
     * argument; returns null when arguments are missing or the fragment is detached, so such a
     * click is ignored.
     */
    private PopUpPresenter getPresenter() {
        Bundle arguments = getArguments();
        MainActivity activity = (MainActivity) getActivity();

        if (arguments != null && activity != null) {
            return (PopUpPresenter) activity.getPresenter(arguments.getString("modulePresenterTag"));
        }

        return null;
    }
}
