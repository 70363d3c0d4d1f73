/*
 * Shows the content-download pop-up as a fragment: a header, an icon, a title formatted with the
 * app name, a message formatted with the view model's tour file dimension value, and OK and Cancel
 * buttons. The layout is inflated and its widgets bound in onCreateView. The theme manager is then
 * injected and colors and fonts applied in onActivityCreated. renderViewModel fills in texts and
 * click handlers afterwards. Clicks reach the presenter that the hosting MainActivity returns for
 * the tag stored in the arguments.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class ContentDownloadPopUpViewImpl extends TransitionAnimatorFragment implements PopUpView {

    @Inject
    ThemeManager mThemeManager;

    private ImageView mCloseButton;
    private ViewGroup mContentContainer;
    private CustomFontTextView mContentHeaderTitle;
    private ImageView mContentImage;
    private CustomFontTextView mContentTitle;
    private CustomFontTextView mContentMessage;
    private CustomFontTextView mPrimaryCtaButton;
    private CustomFontTextView mSecondaryCtaButton;
    private View mView;

    /**
     * Copies the caller's entries into a new Bundle before setting it as arguments, so later puts
     * or removes on the caller's bundle don't change the fragment's arguments; the entries should
     * include modulePresenterTag for getPresenter.
     */
    public static ContentDownloadPopUpViewImpl newInstance(Bundle args) {
        ContentDownloadPopUpViewImpl fragment = new ContentDownloadPopUpViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        fragment.setArguments(bundle);

        return fragment;
    }

    public ContentDownloadPopUpViewImpl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as Fragment.onCreateView expects; mView is
        // kept so applyTheme can color its background.
        mView = inflater.inflate(R.layout.fragment_popup_content_download, container, false);

        mCloseButton = mView.findViewById(R.id.close_button);
        mContentContainer = mView.findViewById(R.id.popup_container);
        mContentHeaderTitle = mView.findViewById(R.id.content_header_title);
        mContentImage = mView.findViewById(R.id.content_image);
        mContentTitle = mView.findViewById(R.id.content_title);
        mContentMessage = mView.findViewById(R.id.content_message);
        mPrimaryCtaButton = mView.findViewById(R.id.primary_cta_button);
        mSecondaryCtaButton = mView.findViewById(R.id.secondary_cta_button);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection must come before applyTheme, which reads mThemeManager; renderViewModel uses
        // the same field, so it must not run before this point.
        super.onActivityCreated(savedInstanceState);
        Application application = (Application) getActivity().getApplication();
        application.getComponent().inject(this);

        applyTheme();
    }

    private void applyTheme() {
        // Skips theming when the fragment has no context, for example once it is detached.
        if (getContext() == null) {
            return;
        }

        mView.setBackgroundColor(mThemeManager.getColor("popup_backgroundColor"));
        mThemeManager.applyTheme(mCloseButton, "popup_closeButtonImage", "popup_closeButtonImageColor");

        // The container's layout background must be a GradientDrawable, otherwise the cast below
        // throws ClassCastException; setColor changes only its fill color.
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

        // Only the primary button gets a themed background color; the secondary button keeps its
        // layout background and is themed for text only.
        Integer ctaButtonPrimaryBackgroundColor = mThemeManager.getColor("popup_ctaButton_primary_backgroundColor");
        mPrimaryCtaButton.setBackgroundColor(ctaButtonPrimaryBackgroundColor);
        mThemeManager.applyTheme(
            mPrimaryCtaButton,
            "popup_ctaButton_primary_textFont",
            "popup_ctaButton_primary_textColor",
            "popup_ctaButton_primary_textSize",
            true
        );

        mThemeManager.applyTheme(
            mSecondaryCtaButton,
            "popup_ctaButton_secondary_textFont",
            "popup_ctaButton_secondary_textColor",
            "popup_ctaButton_secondary_textSize",
            true
        );
    }

    @Override
    public void renderViewModel(PopUpViewModel viewModel) {
        // Each text is upper-cased only when its theme flag is true; the title is formatted with
        // the app name before casing, so the name is upper-cased too.
        boolean capitaliseContentHeaderTitle = mThemeManager.getBoolean("popup_content_header_titleCaps");
        String contentHeaderTitle = getString(R.string.contents_download_disclosure_title);
        mContentHeaderTitle.setText(capitaliseContentHeaderTitle ? contentHeaderTitle.toUpperCase() : contentHeaderTitle);

        boolean capitaliseContentTitle = mThemeManager.getBoolean("popup_content_titleCaps");
        String contentSubtitle = getString(R.string.contents_download_disclosure_header, viewModel.getAppName());
        mContentTitle.setText(
            capitaliseContentTitle
                ? contentSubtitle.toUpperCase()
                : contentSubtitle
        );
        mContentTitle.setVisibility(View.VISIBLE);

        mContentMessage.setText(
            getString(R.string.contents_download_disclosure_message, viewModel.getTourFilesDimension())
        );

        // The close button and Cancel only dismiss the pop-up; like every handler here, they do
        // nothing when getPresenter returns null.
        mCloseButton.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
            }
        });

        mPrimaryCtaButton.setText(getString(R.string.common_ok));
        // OK closes the pop-up first and then runs the primary call to action; the lambda captures
        // the view model passed to this render, so the action type comes from that model when
        // clicked.
        mPrimaryCtaButton.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
                presenter.performCallToAction(viewModel.getPrimaryCtaViewModel().getType());
            }
        });
        mPrimaryCtaButton.setVisibility(View.VISIBLE);

        mSecondaryCtaButton.setText(getString(R.string.common_cancel));
        mSecondaryCtaButton.setOnClickListener(view -> {
            PopUpPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.closePopUp();
            }
        });
        mSecondaryCtaButton.setVisibility(View.VISIBLE);

        Drawable imageDrawable = mThemeManager.getDrawable(
            "popup_content_download_iconImage",
            "popup_content_download_iconImageColor"
        );

        mContentImage.setImageDrawable(imageDrawable);
    }

    /**
     * Resolves the presenter on each call rather than caching it, by asking MainActivity for the
     * presenter registered under the modulePresenterTag argument; yields null when the fragment
     * has no arguments or is not attached to an activity.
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
