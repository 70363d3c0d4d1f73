/*
 * Asks the user to confirm account deletion. onViewCreated finds the views, wires the back arrow
 * and cancel button to close, and wires the delete button to delete. onActivityCreated then
 * injects the managers and applies colors, images, fonts and optional uppercase text from theme
 * keys. The deletingProfile flag allows deleteAccount to be requested only once, and once it is
 * set it also blocks closing, so the user cannot leave after deletion has been requested.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

import javax.inject.Inject;

public class DeletionConfirmationView extends Fragment {

    public static final String TAG = "DeletionConfirmationView";

    private RelativeLayout mUserDeleteContainer;
    private View mToolbar;
    private ImageView mToolbarBack;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarLine;
    private ImageView mImage;
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private CustomFontTextView mCancelButton;
    private CustomFontTextView mDeleteButton;

    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;

    /**
     * Set when deletion is requested, and nothing in this class clears it, so later taps on
     * delete, cancel or back do nothing for this instance.
     */
    private boolean deletingProfile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_delete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUserDeleteContainer = view.findViewById(R.id.user_delete_container);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarBack = view.findViewById(R.id.toolbar_back_arrow);
        // The back arrow and the cancel button share close; the method reference passes in the
        // clicked view, which close ignores.
        mToolbarBack.setOnClickListener(this::close);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mImage = view.findViewById(R.id.image);
        mTitle = view.findViewById(R.id.title);
        mSubtitle = view.findViewById(R.id.subtitle);

        mCancelButton = view.findViewById(R.id.cancel);
        mCancelButton.setOnClickListener(this::close);
        mDeleteButton = view.findViewById(R.id.delete);
        mDeleteButton.setOnClickListener(this::delete);
    }

    /**
     * Closes the screen through the presenter unless no presenter is registered or deletion has
     * already been requested.
     */
    private void close(View v) {
        UserPresenter presenter = getPresenter();
        if (presenter != null && !deletingProfile) {
            presenter.closeDeleteProfile();
        }
    }

    /**
     * Sets the flag before calling deleteAccount, so a second tap is ignored even if it comes
     * before the presenter reacts.
     */
    private void delete(View v) {
        UserPresenter presenter = getPresenter();
        if (presenter != null && !deletingProfile) {
            deletingProfile = true;
            presenter.deleteAccount();
        }
    }

    /**
     * Runs after onViewCreated, so all view fields are set; injection has to come first because
     * every step below reads mThemeManager.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mUserDeleteContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));

        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));

        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        mToolbarBack.setVisibility(View.VISIBLE);
        mThemeManager.applyTheme(mToolbarBack,
                "login_navigationBar_backButtonImage",
                "login_navigationBar_backButtonImageColor");

        mThemeManager.applyTheme(mToolbarTitle,
                "login_navigationBar_titleFont",
                "login_navigationBar_titleColor",
                "login_navigationBar_titleSize");

        // The toolbar title is uppercased only when the theme's caps flag is true, and the same
        // rule applies to the message title and subtitle below.
        String title = getString(R.string.modify_deleteAccount);
        if (mThemeManager.getBoolean("login_navigationBar_titleCaps")) {
            title = title.toUpperCase();
        }

        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mImage,
                "login_deletionConfirmationImage",
                "login_deletionConfirmationImageColor");

        String confirmationTitle = getString(R.string.deletion_confirmation_message_title);
        if (mThemeManager.getBoolean("login_deletionConfirmation_titleCaps")) {
            confirmationTitle = confirmationTitle.toUpperCase();
        }
        mTitle.setText(confirmationTitle);

        mThemeManager.applyTheme(mTitle,
                "login_deletionConfirmation_titleFont",
                "login_deletionConfirmation_titleColor",
                "login_deletionConfirmation_titleSize");

        String subtitle = getString(R.string.deletion_confirmation_message_subtitle);
        if (mThemeManager.getBoolean("login_deletionConfirmation_subtitleCaps")) {
            subtitle = subtitle.toUpperCase();
        }
        mSubtitle.setText(subtitle);

        mThemeManager.applyTheme(mSubtitle,
                "login_deletionConfirmation_subtitleFont",
                "login_deletionConfirmation_subtitleColor",
                "login_deletionConfirmation_subtitleSize");

        // Each button takes its background color from the theme first, and then its text font,
        // color and size.
        mCancelButton.setBackgroundColor(mThemeManager.getColor("login_deletionConfirmation_cancelButton_backgroundColor"));
        mThemeManager.applyTheme(mCancelButton,
                "login_deletionConfirmation_cancelButton_textFont",
                "login_deletionConfirmation_cancelButton_textColor",
                "login_deletionConfirmation_cancelButton_textSize");

        mDeleteButton.setBackgroundColor(mThemeManager.getColor("login_deletionConfirmation_deleteButton_backgroundColor"));
        mThemeManager.applyTheme(mDeleteButton,
                "login_deletionConfirmation_deleteButton_textFont",
                "login_deletionConfirmation_deleteButton_textColor",
                "login_deletionConfirmation_deleteButton_textSize");
    }

    /**
     * Looks up the presenter registered with the host MainActivity under UserPresenter.TAG; the
     * host must be a MainActivity, and the fragment must be attached.
     */
    private UserPresenter getPresenter() {
        return (UserPresenter) ((MainActivity) getActivity())
                .getPresenter(UserPresenter.TAG);
    }

}
