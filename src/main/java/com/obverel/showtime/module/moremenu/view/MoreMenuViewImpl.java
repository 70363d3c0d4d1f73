/*
 * Fragment that shows the more menu: a themed toolbar with a title and profile picture, a list of
 * menu entries, and a bottom bar of social channel icons. onCreateView inflates the layout, caches
 * its views, and wires clicks to the presenter fetched from the host MainActivity.
 * onActivityCreated then injects the analytics and theme managers and themes the cached views. The
 * presenter drives content through the two renderViewModel overloads. These must come after both
 * steps, because they use the cached views, the placeholders built in initTheme and the analytics
 * manager.
 */
package com.obverel.showtime.module.moremenu.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.ToolbarViews;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenter;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuItemViewModel;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuProfileViewModel;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class MoreMenuViewImpl extends Fragment implements MoreMenuView {

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Both are built in initTheme and chosen by login state in the profile renderViewModel; they
     * stay null until initTheme runs.
     */
    private Drawable mLoggedProfilePlaceholder;
    private Drawable mNormalProfilePlaceholder;

    private View mLayout;
    private RelativeLayout mMoreMenuContainer;
    private Toolbar mToolbar;
    private ImageView mToolbarProfile;
    private CustomFontAutofitTextView mToolbarUserBadge;
    private CustomFontTextView mToolbarTitle;
    private ListView mList;
    private ImageView mToolbarLine;
    private InfoBarView mInfoBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLayout = inflater.inflate(R.layout.fragment_more_menu, container, false);

        mMoreMenuContainer = mLayout.findViewById(R.id.more_menu_container);
        mToolbar = mLayout.findViewById(R.id.toolbar);
        mToolbarProfile = mLayout.findViewById(R.id.toolbar_profile);
        mToolbarUserBadge = mLayout.findViewById(R.id.toolbar_user_badge);
        mToolbarTitle = mLayout.findViewById(R.id.toolbar_title);
        mToolbarLine = mLayout.findViewById(R.id.toolbar_line);
        mList = mLayout.findViewById(R.id.more_menu_list);
        mInfoBar = mLayout.findViewById(R.id.info_bar_container);

        // Each channel is logged to analytics under a readable name, then forwarded to the
        // presenter as a key name rather than an address. A channel matching none of the six cases
        // does nothing. The listener reads mAnalyticsManager only when a click arrives, which is
        // why it can be set up here before injection.
        mInfoBar.setOnChannelIconClickListener(new InfoBarView.OnInfoClickListener() {
            @Override
            public void onChannelClick(InfoBarView.Channel channel) {
                switch (channel) {
                    case FACEBOOK:
                        trackSocialSelection("Facebook");
                        openSocialUrl("fbSocialUrl");
                        break;
                    case TWITTER:
                        trackSocialSelection("Twitter");
                        openSocialUrl("twitterSocialUrl");
                        break;
                    case INSTAGRAM:
                        trackSocialSelection("Instagram");
                        openSocialUrl("instagramSocialUrl");
                        break;
                    case YOUTUBE:
                        trackSocialSelection("YouTube");
                        openSocialUrl("youTubeSocialUrl");
                        break;
                    case WEB:
                        trackSocialSelection("WebSite");
                        openSocialUrl("webSiteSocialUrl");
                        break;
                    case EMAIL:
                        trackSocialSelection("Email");
                        openSocialUrl("emailSocialUrl");
                        break;
                }
            }

            @Override
            public void onCreditsClick() {
                mAnalyticsManager.trackEvent(Analytics.Event.SELECT_DEVELOPER);
                getPresenter().showCredits();
            }
        });

        // The presenter is looked up on every click, so the lambda keeps no presenter reference.
        mToolbarProfile.setOnClickListener(view -> getPresenter().showLogin());

        mToolbarTitle.setVisibility(View.VISIBLE);

        return mLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must precede initTheme, which reads mThemeManager on its first line.
        Application application = (Application) getActivity().getApplication();
        application.getComponent().inject(this);

        initTheme();
    }

    private void initTheme() {
        // apply theme
        mMoreMenuContainer
                .setBackgroundColor(mThemeManager.getColor("moreMenu_backgroundColor"));
        mToolbar.setBackgroundColor(
                mThemeManager.getColor("moreMenu_navigationBar_backgroundColor"));
        mToolbarLine.setVisibility(View.VISIBLE);
        mToolbarLine.setBackgroundColor(
                mThemeManager.getColor("moreMenu_navigationBar_lineColor"));
        mInfoBar.applyTheme(mThemeManager);
        mInfoBar.setBackgroundColor(mThemeManager.getColor("info_social_backgroundColor"));

        mThemeManager.applyTheme(
                mToolbarTitle,
                        "moreMenu_navigationBar_titleFont",
                        "moreMenu_navigationBar_titleColor",
                        "moreMenu_navigationBar_titleSize");

        // Both placeholders are prepared once, so the profile renderViewModel can switch between
        // them without querying the theme again.
        mNormalProfilePlaceholder = mThemeManager.getDrawable(
                "moreMenu_navigationBar_profile_normalPlaceholderImage",
                "moreMenu_navigationBar_profile_normalPlaceholderImageColor");

        mLoggedProfilePlaceholder = mThemeManager.getDrawable(
                "moreMenu_navigationBar_profile_loggedPlaceholderImage",
                "moreMenu_navigationBar_profile_loggedPlaceholderImageColor");

        // An oval filled with the badge colour gives the chat counter its round background; the
        // text styling is applied separately below.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(mThemeManager.getColor("chat_badge_backgroundColor"));

        mToolbarUserBadge.setBackground(gradientDrawable);
        mThemeManager.applyTheme(
                mToolbarUserBadge,
                "chat_badge_numberTextFont",
                "chat_badge_numberTextColor",
                "chat_badge_numberTextSize");

        // With SRC_OVER the theme colour is composited over the divider drawable, so an opaque
        // theme colour fully replaces the divider's own colour.
        mList.getDivider().setColorFilter(
                mThemeManager.getColor("moreMenu_list_dividerColor"), PorterDuff.Mode.SRC_OVER);
    }

    @Override
    public void renderViewModel(MoreMenuViewModel moreMenuViewModel) {
        mToolbarTitle.setText(moreMenuViewModel.getTitle());

        // Visibility is set first because the branch below reads it back.
        mInfoBar.setVisibility(moreMenuViewModel.isMoreMenuBottomBarVisible() ? View.VISIBLE : View.GONE);
        // With no menu items, the list keeps whatever adapter and click listener it already had.
        if (moreMenuViewModel.hasMenuItems()) {
            MoreMenuListAdapter adapter =
                    new MoreMenuListAdapter(getActivity(), moreMenuViewModel.getMenuItems());
            mList.setAdapter(adapter);
            // The clicked entry is fetched by position from the view model's list, not via the id
            // argument, and its id and type go to the presenter.
            mList.setOnItemClickListener((adapterView, view, position, id) -> {
                MoreMenuItemViewModel itemModel = (MoreMenuItemViewModel) moreMenuViewModel.getMenuItems().get(position);
                getPresenter().showMenuItem(itemModel.getId(), itemModel.getType());
            });
        }

        // When the model hides the bar, it is GONE at this point. Once the list's queue runs the
        // posted call, performBottomBarAnimation slides the bar in and makes it visible. Otherwise
        // the list is anchored above the bar at once.
        if (mInfoBar.getVisibility() != View.VISIBLE) {
            mList.post(this::performBottomBarAnimation);
        } else {
            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) mList.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.info_bar_container);
            mList.setLayoutParams(layoutParams);
        }

        // Channels are only switched to VISIBLE here; a channel absent from the list keeps
        // whatever visibility it had before.
        for (InfoBarSocialViewModel socialViewModel : moreMenuViewModel.getSocialViewModels()) {
            mInfoBar.setChannelVisibility(socialViewModel.getChannel(), View.VISIBLE);
        }

        trackScreen();
    }

    @Override
    public void renderViewModel(MoreMenuProfileViewModel moreMenuProfileViewModel) {
        // Badge margins depend on login state, and the badge text is the chat push count. Without
        // a badge, the view is removed from layout with GONE.
        if (moreMenuProfileViewModel.canShowUserBadge()) {
            ToolbarViews.setUserBadgeMargins(getContext(), mToolbarUserBadge,
                    moreMenuProfileViewModel.isCustomerLogged());

            mToolbarUserBadge.setText(moreMenuProfileViewModel.getChatPushMessageCount());
            mToolbarUserBadge.setVisibility(View.VISIBLE);
        } else {
            mToolbarUserBadge.setVisibility(View.GONE);
        }

        // The placeholder is chosen before the branch because both paths use it: alone when there
        // is no image, or passed along with the image URL.
        Drawable placeHolder = moreMenuProfileViewModel.isCustomerLogged()
                ? mLoggedProfilePlaceholder : mNormalProfilePlaceholder;

        if (!moreMenuProfileViewModel.hasProfileImage()) {
            ToolbarViews.showUserPlaceholder(getContext(), mToolbarProfile, placeHolder);
        } else {
            ToolbarViews.showUserImage(
                    getContext(), mToolbarProfile, moreMenuProfileViewModel.getProfileImageUrl(), placeHolder);
        }

        mToolbarProfile.setVisibility(View.VISIBLE);
    }

    private void performBottomBarAnimation() {
        // This runs from a posted message and may fire after the fragment has left its activity.
        // getResources below would then throw, so the method returns early instead.
        if (getActivity() == null) {
            return;
        }

        // Only the vertical offset changes: the bar starts shifted down by
        // more_menu_followUs_height and slides to 0 over the platform's medium animation time.
        Animation animation1 = new TranslateAnimation(
                0, 0,
                getResources().getDimension(R.dimen.more_menu_followUs_height), 0);
        animation1.setDuration(
                getResources().getInteger(android.R.integer.config_mediumAnimTime));
        animation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            // The list is anchored above the bar only when the slide ends, so the list does not
            // resize while the bar is still moving in.
            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) mList.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.info_bar_container);
                mList.setLayoutParams(layoutParams);
            }

        });

        mInfoBar.startAnimation(animation1);
        // The bar was GONE, and a GONE view draws nothing, so it must be made visible for the
        // slide to show.
        mInfoBar.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards a key name such as fbSocialUrl, not a ready address.
     */
    private void openSocialUrl(String socialKeyUrl) {
        getPresenter().openSocialUrl(socialKeyUrl);
    }

    /**
     * Sends SELECT_SOCIAL with the channel's display name under social_type; for example, the
     * TWITTER icon sends "Twitter".
     */
    private void trackSocialSelection(String socialType) {
        Bundle params = new Bundle();
        params.putString("social_type", socialType);

        mAnalyticsManager.trackEvent(Analytics.Event.SELECT_SOCIAL, params);
    }

    /**
     * Called at the end of each menu render, so the screen is logged once per renderViewModel
     * call.
     */
    private void trackScreen() {
        mAnalyticsManager.trackScreen(getActivity(), "More Menu");
    }

    /**
     * The cast throws ClassCastException if the host is not a MainActivity. A detached fragment
     * gets null from getActivity, which fails on the call.
     */
    private MoreMenuPresenter getPresenter() {
        return (MoreMenuPresenter) ((MainActivity) getActivity()).getPresenter(MoreMenuPresenter.TAG);
    }

}
