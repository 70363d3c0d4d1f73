/*
 * Shows the final screen after account deletion, with a themed toolbar, image, title and subtitle.
 * onViewCreated only finds the views, and onActivityCreated injects the managers, applies the
 * theme keys and uppercases texts whose caps flag is set. The close button calls showLogout(false)
 * on the user presenter; its listener is attached in onActivityCreated, so taps before theming and
 * injection do nothing.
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

public class DeletionConfirmedView extends Fragment {

    public static final String TAG = "DeletionConfirmedView";

    private RelativeLayout mUserDeleteConfirmedContainer;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private CustomFontTextView mCloseButton;
    private ImageView mToolbarLine;
    private ImageView mImage;
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;

    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_delete_confirmed, container, false);
    }

    /**
     * Only looks up views; all styling waits for onActivityCreated, when the theme manager becomes
     * available.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUserDeleteConfirmedContainer = view.findViewById(R.id.user_delete_confirmed_container);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mCloseButton = view.findViewById(R.id.close_button);
        mToolbarLine = view.findViewById(R.id.toolbar_line);
        mImage = view.findViewById(R.id.image);
        mTitle = view.findViewById(R.id.title);
        mSubtitle = view.findViewById(R.id.subtitle);
    }

    /**
     * Runs after onViewCreated, so the view fields are set; injection comes first because every
     * line below reads mThemeManager.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);

        mUserDeleteConfirmedContainer.setBackgroundColor(mThemeManager.getColor("login_backgroundColor"));

        mToolbar.setBackgroundColor(mThemeManager.getColor("login_navigationBar_backgroundColor"));

        mToolbarLine.setBackgroundColor(mThemeManager.getColor("login_navigationBar_lineColor"));
        mToolbarLine.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mToolbarTitle,
                "login_navigationBar_titleFont",
                "login_navigationBar_titleColor",
                "login_navigationBar_titleSize");

        // Uses the same toolbar title string and caps flag as the deletion confirmation screen.
        String title = getString(R.string.modify_deleteAccount);
        if (mThemeManager.getBoolean("login_navigationBar_titleCaps")) {
            title = title.toUpperCase();
        }

        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        // The close button takes its font, color and size from the navigation bar right-button
        // theme keys.
        mThemeManager.applyTheme(mCloseButton,
                "login_navigationBar_rightButton_textFont",
                "login_navigationBar_rightButton_textColor",
                "login_navigationBar_rightButton_textSize");
        mCloseButton.setVisibility(View.VISIBLE);
        // Tapping close asks the presenter to show logout with false, so a presenter must be
        // registered with the host MainActivity at that point.
        mCloseButton.setOnClickListener(view -> getPresenter().showLogout(false));

        mThemeManager.applyTheme(mImage,
                "login_deletionConfirmedImage",
                "login_deletionConfirmedImageColor");

        // The title and subtitle are each uppercased only when their own caps flag in the theme is
        // true, and then styled.
        String confirmationTitle = getString(R.string.deletion_confirmed_message_title);
        if (mThemeManager.getBoolean("login_deletionConfirmed_titleCaps")) {
            confirmationTitle = confirmationTitle.toUpperCase();
        }
        mTitle.setText(confirmationTitle);

        mThemeManager.applyTheme(mTitle,
                "login_deletionConfirmed_titleFont",
                "login_deletionConfirmed_titleColor",
                "login_deletionConfirmed_titleSize");

        String subtitle = getString(R.string.deletion_confirmed_message_subtitle);
        if (mThemeManager.getBoolean("login_deletionConfirmed_subtitleCaps")) {
            subtitle = subtitle.toUpperCase();
        }
        mSubtitle.setText(subtitle);

        mThemeManager.applyTheme(mSubtitle,
                "login_deletionConfirmed_subtitleFont",
                "login_deletionConfirmed_subtitleColor",
                "login_deletionConfirmed_subtitleSize");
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
