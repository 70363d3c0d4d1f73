/*
 * Fragment for the user area: a themed toolbar, the avatar, name and optional city, a
 * chat-notification switch, and a segmented tab bar whose tabs switch the pages of a ViewFlipper.
 * renderViewModel and renderUnreadChatCount are the UserView entry points, and every click is sent
 * to a UserPresenter fetched from MainActivity through getPresenter. Views are bound in
 * onCreateView, but theming and toolbar setup wait for onActivityCreated, because the ThemeManager
 * and AnalyticsManager fields are injected there. A tab id is used three ways: as the ViewFlipper
 * child index, as the tag on its button and as the value of mSelectedTabId. That field is kept
 * across instance state and is read and written by renderViewModel, initTabs and showTabView to
 * decide which page shows.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontRadioButton;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.widget.SegmentedGroup;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserView;
import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

import javax.inject.Inject;

public class UserViewImpl extends Fragment
        implements UserView {

    /**
     * Bundle key under which onSaveInstanceState stores mSelectedTabId and onCreateView reads it
     * back, so the last chosen tab survives recreation.
     */
    private static final String STATE_SELECTED_TAB_ID = "selectedTabId";

    /**
     * Both injected fields stay null until onActivityCreated runs the component injection, so
     * theming, analytics and toolbar setup must not run before then.
     */
    @Inject
    ThemeManager mThemeManager;

    @Inject
    AnalyticsManager mAnalyticsManager;

    private View mView;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarBack;
    private ImageView mToolbarLogout;
    private ImageView mToolbarLine;
    private CustomFontTextView modifyButton;
    private LinearLayout mUserContainer;
    private ImageView mUserImage;
    private CustomFontTextView mUserName;
    private CustomFontTextView mUserCity;
    private View mUserProfileSeparator;
    private View mTabsContainer;
    private SegmentedGroup mTabs;
    private CustomFontTextView mChatNotificationSettingTitle;
    private SwitchCompat mChatNotificationsSwitch;
    private RelativeLayout mSettingsContainer;
    private RelativeLayout mUserProfileContainer;
    private ViewFlipper mViewFlipper;
    private RelativeLayout mUserCityContainer;
    // Tab ids: 0 wish list, 1 season, 2 in theatre, 3 tickets, 4 chat rooms, 5 settings; -1 means none
    private int mSelectedTabId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user, container, false);

        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.toolbar_title);
        mToolbarBack = mView.findViewById(R.id.toolbar_back_arrow);
        mToolbarLogout = mView.findViewById(R.id.toolbar_logout_button);
        mToolbarLine = mView.findViewById(R.id.toolbar_line);

        mUserImage = mView.findViewById(R.id.user_image);
        mUserName = mView.findViewById(R.id.user_name);
        mUserCityContainer = mView.findViewById(R.id.user_location_container);
        mUserCity = mView.findViewById(R.id.user_location);
        mUserProfileSeparator = mView.findViewById(R.id.user_profile_separator);
        mTabsContainer = mView.findViewById(R.id.header_tabs_container);
        mTabs = mView.findViewById(R.id.header_tabs);
        mChatNotificationSettingTitle = mView.findViewById(R.id.chat_notification_setting_title);
        mChatNotificationsSwitch = mView.findViewById(R.id.chat_notifications_switch);
        mViewFlipper = mView.findViewById(R.id.viewFlipper);
        mSettingsContainer = mView.findViewById(R.id.settings_container);

        // The tab restored here is reopened by renderViewModel with a forced refresh, unless the
        // model names a tab or asks for a chat detail.
        if (savedInstanceState != null) {
            mSelectedTabId = savedInstanceState.getInt(STATE_SELECTED_TAB_ID);
        }

        modifyButton = mView.findViewById(R.id.modify_button);
        modifyButton.setOnClickListener(v -> {
            getPresenter().showUpdateProfile();
        });

        View modifyPictureBtn = mView.findViewById(R.id.user_modify_picture_button);
        modifyPictureBtn.setOnClickListener(view -> {
            getPresenter().showPictureChoice();
        });

        mUserContainer = mView.findViewById(R.id.user_container);
        mUserProfileContainer = mView.findViewById(R.id.user_profile_container);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).getComponent().inject(this);
        // initTheme and initToolbar read mThemeManager, so they must follow the injection just
        // above; the cast there requires the host activity to be MainActivity.
        initTheme();
        initToolbar();
    }

    /**
     * Applies theme images and colors to the avatar's camera badge, the location icon, the
     * separator, the chat settings title and the four background containers. Views not kept in
     * fields are looked up again from mView.
     */
    private void initTheme() {
        ImageView userModifyPicture = mView.findViewById(R.id.user_modify_picture);
        mUserProfileSeparator.setBackgroundColor(
                mThemeManager.getColor("user_profile_separatorColor", 0));
        mThemeManager.applyTheme(userModifyPicture, "user_profile_cameraIconImage", "user_profile_cameraIconImageColor");

        ImageView userModifyPictureBackground = mView.findViewById(R.id.user_modify_picture_background);
        mThemeManager.applyTheme(userModifyPictureBackground, "user_profile_cameraBackgroundImage", "user_profile_cameraBackgroundImageColor");

        ImageView userLocationIcon = mView.findViewById(R.id.user_location_icon);
        mThemeManager.applyTheme(userLocationIcon, "user_profile_locationImage", "user_profile_locationImageColor");

        mThemeManager.applyTheme(mChatNotificationSettingTitle,
                "user_settings_title_textFont", "user_settings_title_textColor",
                "user_settings_title_textSize"
        );

        mUserContainer.setBackgroundColor(mThemeManager.getColor("user_backgroundColor"));
        mUserProfileContainer.setBackgroundColor(mThemeManager.getColor("user_profile_backgroundColor"));
        mTabsContainer.setBackgroundColor(mThemeManager.getColor("user_header_backgroundColor"));
        mSettingsContainer.setBackgroundColor(mThemeManager.getColor("user_settings_backgroundColor"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_TAB_ID, mSelectedTabId);
    }

    /**
     * Themes the toolbar, sends back clicks to the activity's back handling and logout clicks to
     * the presenter, and also styles the name, city and modify labels. All four toolbar elements
     * are made visible explicitly for this screen.
     */
    private void initToolbar() {
        mToolbar.setBackgroundColor(mThemeManager.getColor("user_navigationBar_backgroundColor"));

        mThemeManager.applyTheme(mToolbarTitle,
                "user_navigationBar_titleFont", "user_navigationBar_titleColor",
                "user_navigationBar_titleSize"
        );
        mThemeManager.applyTheme(mToolbarBack,
                "user_navigationBar_backButtonImage", "user_navigationBar_backButtonImageColor"
        );
        mToolbarBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        mThemeManager.applyTheme(mToolbarLogout,
                "user_navigationBar_logoutButtonImage", "user_navigationBar_logoutButtonImageColor"
        );
        mToolbarLogout.setOnClickListener(view -> {
            getPresenter().showLogout(true);
        });

        mToolbarLine.setBackgroundColor(mThemeManager.getColor("user_navigationBar_lineColor"));

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarLogout.setVisibility(View.VISIBLE);
        mToolbarLine.setVisibility(View.VISIBLE);

        mThemeManager.applyTheme(mUserName,
                "user_profile_nameTextFont", "user_profile_nameTextColor",
                "user_profile_nameTextSize"
        );
        mThemeManager.applyTheme(mUserCity,
                "user_profile_locationTextFont", "user_profile_locationTextColor",
                "user_profile_locationTextSize"
        );
        mThemeManager.applyTheme(modifyButton,
                "user_profile_modifyTextFont", "user_profile_modifyTextColor",
                "user_profile_modifyTextSize"
        );
    }

    /**
     * Pushes one model onto the screen and chooses the page to show. With a single header, the tab
     * bar is hidden and the wish list is shown directly. Otherwise the tabs are rebuilt and the
     * page is picked in this order: a tab id named by the model, then the chat tab when the model
     * asks for a chat detail, then the wish list when nothing is remembered, then the remembered
     * tab. Each call ends by reporting the screen to analytics.
     */
    @Override
    public void renderViewModel(UserViewModel userViewModel) {
        setUserImage(userViewModel);
        mToolbarTitle.setText(userViewModel.getToolbarTitle());
        mUserName.setText(userViewModel.getFullName());

        // INVISIBLE rather than GONE keeps the city row's space in the layout when there is no
        // city.
        if (!userViewModel.hasCity()) {
            mUserCityContainer.setVisibility(View.INVISIBLE);
        } else {
            mUserCity.setText(userViewModel.getCity());
            mUserCityContainer.setVisibility(View.VISIBLE);
        }

        // On the first render no listener is attached yet, so this setChecked reports no analytics
        // event and sends nothing to the presenter.
        mChatNotificationsSwitch.setChecked(userViewModel.isChatNotificationEnabled());
        // Each user toggle is tracked as Enable or Disable and then passed to the presenter with
        // the new state.
        mChatNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String action = isChecked ? "Enable" : "Disable";
            mAnalyticsManager.trackEvent(Analytics.Event.CHAT_NOTIFICATION_ENABLING_CHANGE, action);
            getPresenter().updateChatNotificationsSettings(isChecked);
        });

        mTabsContainer.setVisibility(userViewModel.canShowSingleHeader() ? View.GONE : View.VISIBLE);
        if (userViewModel.canShowSingleHeader()) {
            // Resetting to -1 makes a later render that has tabs start from the wish list rather
            // than from a tab remembered earlier.
            mSelectedTabId = -1;
            mViewFlipper.setDisplayedChild(0);
            getPresenter().showWishList();
        } else {
            // initTabs runs first because it may replace a remembered tab that the model no longer
            // allows, and the branches below read that corrected value.
            initTabs(userViewModel);
            if (userViewModel.getSelectedTabId() != -1) {
                showTabView(userViewModel.getSelectedTabId(), true, userViewModel.getChatDetailSocialId());
            } else if (userViewModel.showChatDetail()) {
                // Not forced, so when chat is already the current tab and the social id is empty,
                // the reload is skipped.
                showTabView(4, false, userViewModel.getChatDetailSocialId());
            } else if (mSelectedTabId == -1) {
                showTabView(0, false, null);
            } else {
                // Example: the model's tab is -1, there is no chat detail, and the remembered tab
                // 3 has lost its ticket flag. initTabs has already set mSelectedTabId to 0, so
                // this branch reopens the wish list with a forced refresh.
                showTabView(mSelectedTabId, true, userViewModel.getChatDetailSocialId());
            }
        }

        trackScreen();
    }

    /**
     * Relabels only the chat tab (id 4), using the plain chat label when the count is zero and the
     * counter format otherwise, with the same caps theming as initTabs. Nothing happens when no
     * chat tab exists, as in single-header mode or when the model disallows chat. The next
     * initTabs rebuilds the tab from the model's chat text and replaces this label.
     */
    @Override
    public void renderUnreadChatCount(int count) {
        String chatTabText;

        if (count == 0) {
            chatTabText = getString(R.string.user_chat);
        } else {
            String formattedCount = String.format(getString(R.string.chat_tabCounter), count + "");
            chatTabText = formattedCount;
        }

        CustomFontRadioButton chatTabView = findTabView(4);
        if (chatTabView != null) {
            chatTabView.setText(mThemeManager.getBoolean("user_header_textCaps") ? chatTabText.toUpperCase() : chatTabText);
            // The label length changes with the count, so the button is measured again.
            chatTabView.requestLayout();
        }
    }

    /**
     * Rebuilds the tab bar from scratch on each call. The wish list tab is always added, and
     * season, in-theatre and tickets each depend on their own model flag. Chat and settings are
     * added together under the chat flag, and buttons appear in increasing id order.
     */
    private void initTabs(UserViewModel userViewModel) {
        mTabs.removeAllViews();
        mTabs.setCornerRadius(getTabRadius());
        mTabs.setTintColor(mThemeManager.getColor("user_header_selectedColor"));
        mTabs.setUnCheckedTintColor(mThemeManager.getColor("user_header_unselectedColor"));
        mTabs.setCheckedTextColor(mThemeManager.getColor("user_header_selectedTextColor"));
        mTabs.setUnCheckedTextColor(mThemeManager.getColor("user_header_textColor"));

        final boolean textCapsEnabled = mThemeManager.getBoolean("user_header_textCaps");
        CustomFontRadioButton tabBtn;
        String wishlistText;
        tabBtn = createTabView(0);
        wishlistText = getString(R.string.user_wishList);
        tabBtn.setText(textCapsEnabled ? wishlistText.toUpperCase() : wishlistText);
        setTabListener(tabBtn, 0);
        mTabs.addView(tabBtn);

        if (userViewModel.canShowSeason()) {
            tabBtn = createTabView(1);
            setTabListener(tabBtn, 1);
            String tabText = getString(R.string.user_season);
            tabBtn.setText(textCapsEnabled ? tabText.toUpperCase() : tabText);
            mTabs.addView(tabBtn);
        }

        if (userViewModel.canShowInTheatre()) {
            tabBtn = createTabView(2);
            setTabListener(tabBtn, 2);
            String tabText = getString(R.string.user_inTheatre);
            tabBtn.setText(textCapsEnabled ? tabText.toUpperCase() : tabText);
            mTabs.addView(tabBtn);
        }

        if (userViewModel.canShowTicket()) {
            tabBtn = createTabView(3);
            setTabListener(tabBtn, 3);
            String ticketsText = getString(R.string.user_tickets);
            tabBtn.setText(textCapsEnabled ? ticketsText.toUpperCase() : ticketsText);
            mTabs.addView(tabBtn);
        }

        if (userViewModel.canShowChat()) {
            CustomFontRadioButton chatTabView = createTabView(4);
            CustomFontRadioButton settingTabView = createTabView(5);

            String chatText = userViewModel.getChatText();
            chatTabView.setText(textCapsEnabled ? chatText.toUpperCase() : chatText);
            chatTabView.setVisibility(View.VISIBLE);
            setTabListener(chatTabView, 4);

            String settingsText = getString(R.string.user_settings);
            settingTabView.setText(textCapsEnabled ? settingsText.toUpperCase() : settingsText);
            settingTabView.setVisibility(View.VISIBLE);
            setTabListener(settingTabView, 5);

            mTabs.addView(chatTabView);
            mTabs.addView(settingTabView);
        }

        // If the remembered tab was removed by the current model flags, the selection falls back
        // to the wish list. Settings (5) shares the chat flag with tab 4.
        if ((mSelectedTabId == 1 && !userViewModel.canShowSeason())
                || (mSelectedTabId == 2 && !userViewModel.canShowInTheatre())
                || (mSelectedTabId == 3 && !userViewModel.canShowTicket())
                || (mSelectedTabId == 4 && !userViewModel.canShowChat())
                || (mSelectedTabId == 5 && !userViewModel.canShowChat())) {

            mSelectedTabId = 0;
        }

        mTabs.updateBackground();
        // Only the button is checked here; switching the flipper page and calling the presenter
        // are left to showTabView.
        int selectedTabId = mSelectedTabId != -1 ? mSelectedTabId : 0;
        CustomFontRadioButton tabView = findTabView(selectedTabId);
        if (tabView != null) {
            tabView.setChecked(true);
        }
    }

    /**
     * Returns the group's corner radius: the not-rounded dimension when the header template is
     * NOT_ROUNDED, and the rounded one for any other template.
     */
    private float getTabRadius() {
        boolean isSquareTab = mThemeManager.getTemplate("user_header_template").equals(ThemeManager.Template.NOT_ROUNDED);

        return isSquareTab ?
                getResources().getDimension(R.dimen.user_segment_not_rounded_radius)
                : getResources().getDimension(R.dimen.user_segment_rounded_radius);
    }

    /**
     * Inflates one tab button using mTabs only for layout params, without attaching it; the caller
     * adds it. The tag holds the page id that findTabView matches later, and each button starts
     * unchecked.
     */
    private CustomFontRadioButton createTabView(Integer pageId) {
        CustomFontRadioButton tabView = (CustomFontRadioButton) LayoutInflater.from(getContext())
                .inflate(R.layout.view_user_segmented_group, mTabs, false);

        mThemeManager.applyTheme(tabView,
                "user_header_textFont",
                "user_header_textColor",
                "user_header_textSize",
                "user_header_textFont",
                "user_header_selectedTextColor",
                "user_header_textSize"
        );
        tabView.setTag(pageId);
        tabView.setChecked(false);

        return tabView;
    }

    /**
     * Makes tabId current: it stores the id, checks the tab's button if one exists, flips the
     * ViewFlipper to the child with the same index and asks the presenter for that page. Tab 5
     * hides the chat rooms instead. Example: tapping the season tab while it is already selected
     * passes false and null, so the guard returns and the season list is not reloaded.
     */
    private void showTabView(int tabId, boolean forceRefreshView, String detailChatSocialId) {
        if (!forceRefreshView && tabId == mSelectedTabId && mSelectedTabId != -1 && TextUtils.isEmpty(detailChatSocialId)) {
            // Do not load tab if it is already showed, and the user is not trying
            // to open the CHAT tab with a valid detailChatSocialId
            return;
        }

        mSelectedTabId = tabId;
        CustomFontRadioButton tabView = findTabView(mSelectedTabId);
        if (tabView != null) {
            tabView.setChecked(true);
        }

        switch (tabId) {
            case 0:
                mViewFlipper.setDisplayedChild(0);
                getPresenter().showWishList();
                break;

            case 1:
                mViewFlipper.setDisplayedChild(1);
                getPresenter().showSeasonList();
                break;

            case 2:
                mViewFlipper.setDisplayedChild(2);
                getPresenter().showInTheatreList();
                break;

            case 3:
                mViewFlipper.setDisplayedChild(3);
                getPresenter().showTicketList();
                break;

            case 4:
                mViewFlipper.setDisplayedChild(4);
                // The social id may be null or empty and is handed to the presenter unchanged.
                getPresenter().showChatRooms(detailChatSocialId);
                break;

            case 5:
                mViewFlipper.setDisplayedChild(5);
                getPresenter().hideChatRooms();
                break;
        }
    }

    /**
     * Linear scan comparing each button's tag with pageId. Integer.equals compares values, so an
     * int autoboxed by the caller matches. Returns null when that tab was not added for the
     * current model.
     */
    private CustomFontRadioButton findTabView(Integer pageId) {
        CustomFontRadioButton tabView;
        for (int i = 0; i < mTabs.getChildCount(); ++i) {
            tabView = (CustomFontRadioButton) mTabs.getChildAt(i);

            if (tabView.getTag().equals(pageId)) {
                return tabView;
            }
        }

        return null;
    }

    /**
     * Clicks always pass no force and no chat id, so tapping the tab that is already current does
     * nothing.
     */
    private void setTabListener(CustomFontRadioButton tabView, int pageId) {
        tabView.setOnClickListener(v -> {
            showTabView(pageId, false, null);
        });
    }

    /**
     * Loads the picture URL as a bitmap with Glide and shows it clipped to a circle. The themed
     * placeholder is shown when there is no image or the load fails. Using the application context
     * means the request is not tied to this fragment's lifecycle.
     */
    private void setUserImage(UserViewModel userViewModel) {
        if (userViewModel.hasImage()) {
            Glide.with(getActivity().getApplicationContext())
                    .load(userViewModel.getPictureUrl())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            setPlaceholderUserImage();
                            Log.e(TAG, "Loading image error", e);
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // update mUserImage itself after the placeholder is set.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            Context context = getContext();
                            // getContext is null when the fragment is not attached; returning
                            // false lets Glide put the plain bitmap into mUserImage itself.
                            if (context == null) {
                                return false;
                            }

                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);

                            mUserImage.setImageDrawable(circularBitmapDrawable);
                            // True stops Glide from replacing the circular drawable with the raw
                            // bitmap.
                            return true;
                        }
                    })
                    .into(mUserImage);
        } else {
            setPlaceholderUserImage();
        }
    }

    /**
     * Shared by the no-image branch and the Glide failure callback.
     */
    private void setPlaceholderUserImage() {
        Drawable userPlaceholder = mThemeManager.getDrawable("user_profile_placeholderUserImage",
                "user_profile_placeholderUserImageColor");

        mUserImage.setImageDrawable(userPlaceholder);
    }

    /**
     * Called at the end of every renderViewModel, so each render reports the screen once.
     */
    private void trackScreen() {
        mAnalyticsManager.trackScreen(getActivity(), "User Area");
    }

    /**
     * Looks the presenter up from MainActivity by its TAG on every call instead of caching it, so
     * the fragment must be attached. The click lambdas, the switch listener and renderViewModel
     * all go through here.
     */
    private UserPresenter getPresenter() {
        return (UserPresenter) ((MainActivity) getActivity()).getPresenter(UserPresenter.TAG);
    }
}
