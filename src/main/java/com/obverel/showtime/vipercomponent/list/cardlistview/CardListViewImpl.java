/*
 * Renders one card-list screen inside a Fragment from view models that a presenter pushes in, and
 * forwards user actions back to that presenter and to analytics.
 * renderViewModel(CardListViewModel) themes the toolbar, search widgets, group and filter rows,
 * shows either a card list or an empty state, and may record a screen view.
 * renderViewModel(CardListProfileViewModel) updates the user badge and profile picture, using
 * placeholders that the list render has already themed. Group, filter and search choices plus the
 * list scroll position live in fields that every search reads. They are written to the Bundle in
 * onSaveInstanceState and read back in onCreateView. Injected managers are only set in
 * onActivityCreated, so both render methods must run after it.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Keyboards;
import com.obverel.showtime.common.util.ToolbarViews;
import com.obverel.showtime.common.view.card.BaseCardAdapter;
import com.obverel.showtime.common.view.card.CardAdapter;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.common.view.infobar.InfoBarView;
import com.obverel.showtime.common.view.infobar.model.InfoBarSocialViewModel;
import com.obverel.showtime.common.widget.RightDrawableEditText;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.CardListPresenter;
import com.obverel.showtime.vipercomponent.list.CardListView;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListProfileViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListSubgroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter.FilterWidgetView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment never stores its presenter; getPresenter() looks it up on each call and returns
 * null once the fragment is detached, which is why most callbacks check for null before using it.
 */
public class CardListViewImpl extends Fragment implements CardListView {

    /**
     * Bundle keys that onSaveInstanceState writes and onCreateView reads; the two sides must use
     * the same constant for each value or the restored value is lost.
     */
    private static final String STATE_SELECTED_GROUP_ID = "selectedGroupId";
    private static final String STATE_SELECTED_GROUP_NAME = "selectedGroupName";
    private static final String STATE_SELECTED_FILTER_ID = "selectedFilterId";
    private static final String STATE_LIST_INDEX = "listIndex";
    private static final String STATE_LIST_TOP = "listTop";
    private static final String STATE_SEARCH_ADVANCED_FILTER_ACTIVE = "searchAdvancedFilterActive";

    /**
     * Sentinel for "no group or filter selected". It is also compared with ids coming from the
     * view model (getSelectedFilterId, getSelectedGroupId), so the model must use -1 for the same
     * meaning.
     */
    private static final int INVALID_STATE_SELECTION = -1;
    /**
     * Sentinel for "no saved scroll position". showListItems only falls back to the model's
     * default top position when both mListIndex and mListTop equal -1.
     */
    private static final int INVALID_STATE_LIST = -1;

    private ImageView mToolbarLogo;
    private ImageView mToolbarProfile;
    private ImageView mToolbarBackArrow;
    private ImageView mToolbarLine;
    private CustomFontTextView mToolbarTitle;
    private CustomFontAutofitTextView mToolbarUserBadge;
    private View mToolbarSearchWidget;
    private ImageView mSearchWidgetIcon;
    private CustomFontEditText mSearchWidgetEditText;
    private CustomFontTextView mSearchActiveFilterLabel;
    private CustomFontTextView mSearchCloseButton;
    private ImageView mSearchOpenButton;
    private ImageView mCodeButton;
    private View mSearchWidgetContainer;
    private CustomFontAutofitTextView mHeaderTitle;
    private View mInfoBar;
    private ImageView mInfoButton;
    private InfoBarView mInfoBarView;
    private CustomFontAutofitTextView mInfoBarCloseButton;

    private View mSearchAdvancedFilterPanel;
    private View mSearchAdvancedWidgetMask;
    private View mToolbarSearchWidgetAdvanced;
    private ImageView mSearchPopoverTriangle;
    private CustomFontTextView mSearchWidgetAdvancedLabel;
    private CustomFontTextView mSearchActiveFilterIcon;

    /**
     * Clear icon resolved from the theme in applyCommonTheme; search() puts it on the right of the
     * search field while the text is non-empty and removes it when the text is empty.
     */
    private Drawable mClearSearch;
    private View mDefaultToolbarWidget;
    private GroupWidgetView mGroupView;
    private FilterWidgetView mFilterView;
    private ListView mCardList;
    private RelativeLayout mLayout;
    private ViewGroup mEmptyLayout;
    private ImageView mEmptySearchImage;
    private CustomFontTextView mEmptyTitle;
    private CustomFontTextView mEmptySubtitle;
    private CustomFontTextView mEmptyText;
    private View mToolbarLayout;

    /**
     * Rebuilt by every showListItems call. onDestroy unregisters its wish-list observer, and a
     * profile render calls notifyDataSetChanged on it so the rows redraw.
     */
    private BaseCardAdapter mAdapter;
    /**
     * Group label used to build analytics screen titles; set from the group model in showGroups or
     * by a group click.
     */
    private String mSelectedGroupName;
    /**
     * Latest group and filter ids, sent with every search request; -1 means none.
     */
    private int mSelectedGroupId = INVALID_STATE_SELECTION;
    private int mSelectedFilterId = INVALID_STATE_SELECTION;
    /**
     * Adapter position of the first fully shown row and its top offset in pixels, captured by
     * saveListPosition and reapplied by showListItems.
     */
    private int mListIndex = INVALID_STATE_LIST;
    private int mListTop = INVALID_STATE_LIST;
    /**
     * Tag (1 to 7) of the active advanced date filter in the search popover. It is set to 1 on a
     * fresh create and by cancelSearch, and changed by tapping a popover option.
     */
    private int mSearchAdvancedFilterActive;

    /**
     * Filled by the component injection in onActivityCreated; they are null before that, so no
     * theme or analytics call can run earlier.
     */
    @Inject ThemeManager mThemeManager;
    @Inject ResourceManager mResourceManager;
    @Inject AnalyticsManager mAnalyticsManager;
    @Inject WishListManager mWishListManager;

    /**
     * Set by applySectionDefaultTheme or applySectionColorTheme while a list model renders; a
     * profile render that comes before any list render would pass a null placeholder.
     */
    private Drawable mNormalProfilePlaceholder;
    private Drawable mLoggedProfilePlaceholder;
    /**
     * Created once and reused so initSearchView can remove the same instance before adding it
     * again. Repeated renders therefore never attach two watchers that would each call search().
     */
    private TextWatcher mSearchTextWatcher;

    /**
     * Copies the caller's arguments into a fresh Bundle owned by the fragment. The arguments must
     * include the "modulePresenterTag" string, because getPresenter() reads it to find the
     * presenter.
     */
    public static CardListViewImpl newInstance(Bundle args) {
        CardListViewImpl fragment = new CardListViewImpl();
        Bundle cardListArgs = new Bundle();
        cardListArgs.putAll(args);
        fragment.setArguments(cardListArgs);
        return fragment;
    }

    /**
     * Inflates the layout and caches every view. Most toolbar views are looked up under
     * toolbar_layout, while the badge, mask, empty-state and list views come from the root layout.
     * It wires the listeners that don't depend on a view model and restores saved state. No theme
     * is applied here because injection has not run yet.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_card_list, container, false);

        mToolbarLayout = mLayout.findViewById(R.id.toolbar_layout);
        mToolbarLogo = mToolbarLayout.findViewById(R.id.toolbar_logo);
        mToolbarProfile = mToolbarLayout.findViewById(R.id.toolbar_profile);
        mToolbarBackArrow = mToolbarLayout.findViewById(R.id.toolbar_back_arrow);
        mToolbarLine = mToolbarLayout.findViewById(R.id.toolbar_line);
        mToolbarTitle = mToolbarLayout.findViewById(R.id.toolbar_title);
        mToolbarUserBadge = mLayout.findViewById(R.id.toolbar_user_badge);
        mDefaultToolbarWidget = mToolbarLayout.findViewById(R.id.toolbar_default_widget);
        mToolbarSearchWidget = mToolbarLayout.findViewById(R.id.toolbar_search_widget);
        mSearchWidgetContainer = mToolbarSearchWidget.findViewById(R.id.search_widget_container);
        mSearchWidgetIcon = mSearchWidgetContainer.findViewById(R.id.search_widget_icon);
        mSearchOpenButton = mToolbarLayout.findViewById(R.id.toolbar_search_button);
        mCodeButton = mToolbarLayout.findViewById(R.id.toolbar_code_button);
        mSearchCloseButton = mToolbarLayout.findViewById(R.id.close_search_button);
        mSearchWidgetEditText = mToolbarLayout.findViewById(R.id.search_widget_edit_text);

        mToolbarSearchWidgetAdvanced = mToolbarLayout.findViewById(R.id.toolbar_search_widget_advanced);
        // Consume touches so they don't reach the views below
        mToolbarSearchWidgetAdvanced.setOnTouchListener((v, event) -> true);

        mSearchWidgetAdvancedLabel = mToolbarLayout.findViewById(R.id.search_widget_advanced_label);
        mSearchActiveFilterLabel = mToolbarLayout.findViewById(R.id.search_active_filter_label);
        mSearchActiveFilterIcon = mToolbarLayout.findViewById(R.id.search_active_filter_icon);
        mSearchPopoverTriangle = mToolbarLayout.findViewById(R.id.popover_triangle);
        mSearchAdvancedFilterPanel = mToolbarLayout.findViewById(R.id.search_advanced_filter_panel);
        mSearchAdvancedWidgetMask = mLayout.findViewById(R.id.search_advanced_widget_mask);

        mInfoButton = mToolbarLayout.findViewById(R.id.toolbar_info_button);
        mInfoBar = mToolbarLayout.findViewById(R.id.info_bar);
        mInfoBarView = mToolbarLayout.findViewById(R.id.info_bar_widget);
        // The info bar's divider is hidden. Each social channel records an analytics event with a
        // display name, then asks the presenter to open the URL named by a fixed key; the
        // presenter resolves that key.
        mInfoBarView.setSeparatorVisibility(View.GONE);
        mInfoBarView.setOnChannelIconClickListener(new InfoBarView.OnInfoClickListener() {
            @Override public void onChannelClick(InfoBarView.Channel channel) {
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

            @Override public void onCreditsClick() {
                // The credits link is tracked as a developer selection before the presenter shows
                // the credits screen.
                mAnalyticsManager.trackEvent(Analytics.Event.SELECT_DEVELOPER);
                getPresenter().showCredits();
            }
        });
        mInfoBarCloseButton = mToolbarLayout.findViewById(R.id.close_info_bar);
        // Closing the info bar brings back the default toolbar widget; hideInfoBar also hides the
        // search widget.
        mInfoBarCloseButton.setOnClickListener(v -> hideInfoBar());

        mEmptyLayout = mLayout.findViewById(R.id.search_no_results_layout);
        mEmptySearchImage = mEmptyLayout.findViewById(R.id.search_no_results_image);
        mEmptyTitle = mEmptyLayout.findViewById(R.id.search_no_results_title);
        mEmptySubtitle = mEmptyLayout.findViewById(R.id.search_no_results_subtitle);
        mEmptyText = mLayout.findViewById(R.id.empty);

        mHeaderTitle = mLayout.findViewById(R.id.header_title);

        mGroupView = mLayout.findViewById(R.id.group_view);

        mFilterView = mLayout.findViewById(R.id.filter_view);

        mCardList = mLayout.findViewById(android.R.id.list);

        // Profile tap opens login through the presenter. The null check covers taps that arrive
        // after the fragment has left its activity.
        mToolbarProfile.setOnClickListener(view -> {
            if (getPresenter() != null) {
                getPresenter().showLogin();
            }
        });
        mToolbarProfile.setVisibility(View.VISIBLE);
        // The back arrow is shown instead of the profile button by initToolbarButtons and uses the
        // activity's normal back handling.
        mToolbarBackArrow.setOnClickListener(v -> requireActivity().onBackPressed());

        // A restored Bundle overwrites the -1 defaults with the saved values. On a first create
        // only the advanced filter needs a start value, and 1 is the tag of the first popover
        // option ("anytime").
        if (savedInstanceState != null) {
            mSelectedGroupId = savedInstanceState.getInt(STATE_SELECTED_GROUP_ID);
            mSelectedGroupName = savedInstanceState.getString(STATE_SELECTED_GROUP_NAME);
            mSelectedFilterId = savedInstanceState.getInt(STATE_SELECTED_FILTER_ID);
            mListIndex = savedInstanceState.getInt(STATE_LIST_INDEX);
            mListTop = savedInstanceState.getInt(STATE_LIST_TOP);
            mSearchAdvancedFilterActive =
                savedInstanceState.getInt(STATE_SEARCH_ADVANCED_FILTER_ACTIVE);
        } else {
            mSearchAdvancedFilterActive = 1;
        }
        return mLayout;
    }

    /**
     * Injection has to come first because every following line uses mThemeManager. The background
     * set here is the default one; applySectionColorTheme may replace it when a list renders.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) requireActivity().getApplication()).getComponent().inject(this);

        mLayout.setBackgroundColor(
                mThemeManager.getColor("cardList_backgroundColor", Color.TRANSPARENT));

        // Empty-state texts get their base theme here. renderViewModel may re-theme the title with
        // a different key set depending on isHighlightEmptyMessageTitle.
        mThemeManager.applyTheme(mEmptyTitle,
                "cardList_search_noResultText1Font",
                "cardList_search_noResultText1Color",
                "cardList_search_noResultText1Size", false);

        mThemeManager.applyTheme(mEmptySubtitle,
                "cardList_search_noResultText2Font",
                "cardList_search_noResultText2Color",
                "cardList_search_noResultText2Size", true);

        mThemeManager.applyTheme(mEmptyText,
                "cardList_emptyTextFont",
                "cardList_emptyTextColor",
                "cardList_emptyTextSize", true);

        // The badge background is an oval GradientDrawable filled with the theme's badge colour,
        // so the count is drawn on a coloured circle.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.OVAL);
        bgShape.setColor(mThemeManager.getColor("chat_badge_backgroundColor"));
        mToolbarUserBadge.setBackground(bgShape);

        mThemeManager.applyTheme(mToolbarUserBadge,
            "chat_badge_numberTextFont",
            "chat_badge_numberTextColor",
            "chat_badge_numberTextSize"
        );
    }

    /**
     * Saving the scroll position in onPause means onSaveInstanceState, which runs after it, writes
     * the current position rather than an older one.
     */
    @Override public void onPause() {
        super.onPause();
        saveListPosition();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_GROUP_ID, mSelectedGroupId);
        outState.putString(STATE_SELECTED_GROUP_NAME, mSelectedGroupName);
        outState.putInt(STATE_SELECTED_FILTER_ID, mSelectedFilterId);
        outState.putInt(STATE_LIST_INDEX, mListIndex);
        outState.putInt(STATE_LIST_TOP, mListTop);
        outState.putInt(STATE_SEARCH_ADVANCED_FILTER_ACTIVE, mSearchAdvancedFilterActive);
    }

    /**
     * Only CardAdapter instances register a wish-list observer, so other BaseCardAdapter types
     * need no cleanup.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mAdapter instanceof CardAdapter) {
            ((CardAdapter) mAdapter).unregisterWishListObserver();
        }
    }

    /**
     * Main render path, which runs on every new list model: theme, search setup, titles, group and
     * filter rows, filter bar, toolbar, then either the list or an empty state, and finally screen
     * tracking. applyTheme must come before initSearchView because the advanced filter options are
     * themed while they are set up.
     */
    @Override
    public void renderViewModel(CardListViewModel viewModel) {
        applyTheme(viewModel);
        initSearchView();

        mToolbarTitle.setText(viewModel.getTitle());
        mToolbarTitle.setVisibility(View.VISIBLE);

        // The header starts out anchored below the toolbar. If a filter bar is shown under the
        // group view, it is re-anchored below filter_view further down.
        if (viewModel.hasHeaderTitle()) {
            mHeaderTitle.setText(viewModel.getHeaderTitle());
            mHeaderTitle.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mHeaderTitle.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
        } else {
            mHeaderTitle.setVisibility(View.GONE);
        }

        // Three cases. If the group view is disabled, it and its filter row are hidden. If the
        // model has no selected filter and has groups, groups and filters are filled in and clicks
        // are wired. Otherwise the view is just made visible and keeps the items and listener from
        // an earlier render.
        if (!viewModel.canShowGroupView()) {
            mGroupView.setVisibility(View.GONE);
            mGroupView.setFilterVisibility(View.GONE);
        } else if (viewModel.getSelectedFilterId() == INVALID_STATE_SELECTION && viewModel.hasGroups()) {
            mGroupView.setVisibility(View.VISIBLE);
            showGroups(viewModel);
            showFilters(viewModel);

            // The listener captures this render's viewModel. A group click sends -1 as the filter
            // and a filter click sends -1 as the group. Only filter clicks ask showCardList to
            // track the screen; group clicks rely on the tracking at the end of the next render.
            mGroupView.setOnClickListener(new GroupWidgetView.OnClickListener() {
                @Override
                public void onGroupClick(int groupId, String groupName) {
                    Log.d(getClass().getName(), "Clicked Group: %d", groupId);
                    mSelectedGroupName = groupName;
                    // After this step mSelectedGroupId equals groupId in every case; the value is
                    // later sent with searches.
                    if (mSelectedGroupId == INVALID_STATE_SELECTION || groupId != mSelectedGroupId) {
                        mSelectedGroupId = groupId;
                    }
                    showCardList(viewModel, groupId, -1, false);
                }

                @Override
                public void onFilterClick(int filterId) {
                    Log.d(getClass().getName(), "Clicked Filter: %d", filterId);
                    if (mSelectedFilterId == INVALID_STATE_SELECTION || filterId != mSelectedFilterId) {
                        mSelectedFilterId = filterId;
                    }
                    showCardList(viewModel, -1, filterId, true);
                }
            });
        } else {
            mGroupView.setVisibility(View.VISIBLE);
        }

        // Filters are refreshed whenever the model reports a selected group, including the branch
        // above that does not repopulate groups.
        if (viewModel.getSelectedGroupId() != INVALID_STATE_SELECTION && viewModel.hasGroups()) {
            showFilters(viewModel);
        }

        // With no groups but the group view allowed, only the group strip is hidden, so the filter
        // row can still show.
        if (!viewModel.hasGroups() && viewModel.canShowGroupView()) {
            mGroupView.setGroupVisibility(View.GONE);
        }

        // The filter bar sits under the group view when that is allowed, and the header then moves
        // under the filter bar. Otherwise the filter bar sits directly under the toolbar.
        if (viewModel.canShowFilterView()) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) mFilterView.getLayoutParams();

            if (viewModel.canShowGroupView()) {
                params.addRule(RelativeLayout.BELOW, R.id.group_view);

                RelativeLayout.LayoutParams headerParams =
                    (RelativeLayout.LayoutParams) mHeaderTitle.getLayoutParams();
                headerParams.addRule(RelativeLayout.BELOW, R.id.filter_view);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
            }

            mFilterView.setVisibility(View.VISIBLE);
            // Filter bar callbacks go to the presenter. Tapping the values asks it to show the
            // filter choices, and the clear button reports an empty selection.
            mFilterView.setOnFilterWidgetClickListener(new FilterWidgetView.OnFilterWidgetClickListener() {
                @Override public void onFilterValuesClick() {
                    CardListPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.showFilterValues();
                    }
                }

                @Override public void onClearButtonClick() {
                    CardListPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.onFilterValuesSelected(Collections.emptyList());
                    }
                }
            });

            mFilterView.bind(viewModel.getSelectedFilterViewModelList());
        }

        initToolbar(viewModel);

        // Without list items there are three outcomes. With an empty drawable, the image, title
        // and subtitle layout is shown. Without a drawable but with a custom subtitle on the
        // selected group, the same layout shows the model title and that subtitle. Otherwise only
        // the plain empty text is shown and both other views are hidden.
        if (!viewModel.hasListItems()) {
            if (viewModel.hasEmptyDrawable()) {
                String emptyMessageTitle;
                String emptyMessageSubtitle;
                boolean isUpperCase;
                mEmptyText.setText("");

                // The highlight flag chooses which theme keys style the title and which caps flag
                // applies to it, so the look and the upper-casing always come from the same key
                // family.
                if (viewModel.isHighlightEmptyMessageTitle()) {
                    mThemeManager.applyTheme(mEmptyTitle,
                            "cardList_search_noResultText1Font",
                            "cardList_search_noResultText1Color",
                            "cardList_search_noResultText1Size", false);
                    isUpperCase = mThemeManager.getBoolean("cardList_search_noResultText1Caps");
                } else {
                    mThemeManager.applyTheme(mEmptyTitle,
                            "cardList_emptyTextFont",
                            "cardList_emptyTextColor",
                            "cardList_emptyTextSize", false);
                    isUpperCase = mThemeManager.getBoolean("cardList_emptyTextCaps");
                }

                emptyMessageTitle = viewModel.getEmptyMessageTitle();
                // Text is upper-cased only when it is non-empty and the caps flag is on, for
                // example "no events" becomes "NO EVENTS". Empty or null text is passed through
                // unchanged.
                mEmptyTitle.setText(!TextUtils.isEmpty(emptyMessageTitle) && isUpperCase
                        ? emptyMessageTitle.toUpperCase() : emptyMessageTitle);

                isUpperCase = mThemeManager.getBoolean("cardList_search_noResultText2Caps");
                emptyMessageSubtitle = viewModel.getEmptyMessageSubtitle();
                mEmptySubtitle.setText(!TextUtils.isEmpty(emptyMessageSubtitle) && isUpperCase
                        ? emptyMessageSubtitle.toUpperCase() : emptyMessageSubtitle);

                mEmptySearchImage.setImageDrawable(viewModel.getEmptyDrawable());
                mEmptyLayout.setVisibility(View.VISIBLE);
                mCardList.setVisibility(View.GONE);
            } else {
                // This branch does not set mEmptySearchImage, so the image view keeps whatever
                // drawable an earlier render gave it.
                CardListGroupViewModel listGroupViewModel =
                        viewModel.getSelectedCardListGroupViewModel();

                if (listGroupViewModel != null &&
                    !TextUtils.isEmpty(listGroupViewModel.getCustomEmptyMessageSubtitle())) {
                    final boolean isUpperCase =
                            mThemeManager.getBoolean("cardList_emptyTextCaps");
                    final String emptyMessageTitle2 = viewModel.getEmptyMessageTitle();
                    final String customEmptyMessageTitle = !TextUtils.isEmpty(emptyMessageTitle2)
                            && isUpperCase
                            ? emptyMessageTitle2.toUpperCase() : emptyMessageTitle2;
                    mEmptyTitle.setText(customEmptyMessageTitle);

                    final boolean isUpperCase2 =
                        mThemeManager.getBoolean("cardList_search_noResultText2Caps");
                    final String customEmptyMessageSubtitle =
                        listGroupViewModel.getCustomEmptyMessageSubtitle();
                    final String emptyMessageSubtitle2 = !TextUtils.isEmpty(customEmptyMessageSubtitle)
                            && isUpperCase2
                            ? customEmptyMessageSubtitle.toUpperCase()
                            : customEmptyMessageSubtitle;

                    mEmptySubtitle.setText(emptyMessageSubtitle2);

                    mEmptyText.setText("");
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mCardList.setVisibility(View.GONE);
                } else {
                    final boolean isUpperCase =
                        mThemeManager.getBoolean("cardList_emptyTextCaps");
                    final String emptyMessageTitle = viewModel.getEmptyMessageTitle();
                    final String customEmptyMessageTitle = !TextUtils.isEmpty(emptyMessageTitle)
                            && isUpperCase
                            ? emptyMessageTitle.toUpperCase() : emptyMessageTitle;
                    mEmptyText.setText(customEmptyMessageTitle);

                    mEmptyLayout.setVisibility(View.GONE);
                    mCardList.setVisibility(View.GONE);
                }
            }
            // Removing the adapter means saveListPosition finds no adapter and leaves the last
            // saved position as it was.
            mCardList.setAdapter(null);
        } else {
            // With items present, both empty-state views are cleared before the adapter is
            // rebuilt.
            mEmptyLayout.setVisibility(View.GONE);
            mEmptyText.setText("");

            mCardList.setVisibility(View.VISIBLE);
            showListItems(viewModel);
        }

        // A render records the screen only when no filter has been picked locally and search is
        // closed. Filter clicks record through showCardList, and renders caused by search typing
        // are not counted.
        if (mSelectedFilterId == INVALID_STATE_SELECTION && !isSearchViewVisible()) {
            trackScreen(mSelectedFilterId, viewModel);
        }
    }

    /**
     * Switching group or filter drops the saved scroll so the new list starts at the model's top
     * position. With search open, cancelSearch runs instead, and its empty search already carries
     * the updated group and filter ids. The tracking check below runs after cancelSearch has
     * hidden the search widget, so it can fire in both paths.
     */
    private void showCardList(CardListViewModel viewModel,
                              int groupId,
                              int filterId,
                              boolean canTrackScreen) {
        mListIndex = mListTop = INVALID_STATE_LIST;
        if (isSearchViewVisible()) {
            cancelSearch();
        } else {
            CardListPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.showCardList(groupId, filterId);
            }
        }
        if (!isSearchViewVisible() && canTrackScreen) {
            trackScreen(filterId, viewModel);
        }

        setSearchHint(viewModel);
    }

    /**
     * Builds a FilterStyle from the shared keys and then from either the section-colour keys or
     * the default keys. isFilterViewVisible is true only if the selected group has two or more
     * filters, for example 2 gives true and 1 or no selected group gives false.
     */
    private void applyTheme(CardListViewModel viewModel) {
        FilterStyle filterStyle = new FilterStyle();
        applyCommonTheme(filterStyle);

        boolean isFilterViewVisible = viewModel.getSelectedCardListGroupViewModel() != null
                && viewModel.getSelectedCardListGroupViewModel().getFilterViewModelList().size() > 1;

        if (viewModel.isSectionColorEnabled()) {
            applySectionColorTheme(filterStyle, viewModel.getForegroundColorThemeKey(),
                    viewModel.getBackgroundColorThemeKey(), isFilterViewVisible);
        } else {
            applySectionDefaultTheme(filterStyle, isFilterViewVisible);
        }

        mGroupView.setFilterStyle(filterStyle);
    }

    /**
     * Theming that is the same in both section modes: toolbar and search backgrounds, the clear
     * icon, search text, the advanced popover, the info bar, and filter keys that don't change
     * with the section colour.
     */
    private void applyCommonTheme(FilterStyle filterStyle) {
        mToolbarLayout.findViewById(R.id.toolbar).setBackgroundColor(
                mThemeManager.getColor("cardList_navigationBar_backgroundColor"));

        mClearSearch = mThemeManager.getDrawable(
                "cardList_navigationBar_search_textfieldClearButtonImage",
                "cardList_navigationBar_search_textfieldClearButtonImageColor");

        mToolbarSearchWidgetAdvanced.setBackgroundColor(
                mThemeManager.getColor("cardList_navigationBar_backgroundColor"));

        mToolbarSearchWidget.setBackgroundColor(
                mThemeManager.getColor("cardList_navigationBar_search_backgroundColor"));

        mThemeManager.applyTheme(mSearchWidgetEditText,
                "cardList_navigationBar_search_textfieldFont",
                "cardList_navigationBar_search_textfieldColor",
                "cardList_navigationBar_search_textfieldPlaceholderColor",
                "cardList_navigationBar_search_textfieldSize");

        mThemeManager.applyTheme(mSearchWidgetAdvancedLabel,
                "cardList_navigationBar_search_advanced_labelTextFont",
                "cardList_navigationBar_search_advanced_labelTextColor",
                "cardList_navigationBar_search_advanced_labelTextSize");

        mThemeManager.applyTheme(mSearchActiveFilterLabel,
                "cardList_navigationBar_search_advanced_buttonTextFont",
                "cardList_navigationBar_search_advanced_buttonTextColor",
                "cardList_navigationBar_search_advanced_buttonTextSize");

        mSearchActiveFilterIcon.setTextColor(
                mThemeManager.getColor("cardList_navigationBar_search_advanced_buttonTextColor"));

        mThemeManager.applyTheme(mSearchPopoverTriangle,
                "cardList_navigationBar_search_advanced_popup_triangleImage",
                "cardList_navigationBar_search_advanced_popup_triangleImageColor");

        mSearchAdvancedFilterPanel.setBackgroundColor(
                mThemeManager.getColor(
                        "cardList_navigationBar_search_advanced_popup_backgroundColor"));

        mThemeManager.applyTheme(mInfoButton,
                "cardList_navigationBar_infoButtonImage",
                "cardList_navigationBar_infoButtonImageColor");

        mInfoBarView.applyTheme(mThemeManager);
        mInfoBarView.setBackgroundColor(mThemeManager.getColor("info_social_backgroundColor"));

        mThemeManager.applyTheme(mInfoBarCloseButton,
                "cardList_navigationBar_info_cancelButtonTextFont",
                "cardList_navigationBar_info_cancelButtonTextColor",
                "cardList_navigationBar_info_cancelButtonTextSize");

        mGroupView.setGroupBackgroundColorThemeKey("cardList_groups_segments_backgroundColor");

        // FilterStyle mostly stores theme key names, not resolved values; only border and
        // background colours are resolved here through getColor.
        filterStyle.setFilterBackgroundImageThemeKey("cardList_groups_filters_backgroundImage");
        filterStyle.setFilterBackgroundImageColorThemeKey(
                "cardList_groups_filters_backgroundImageColor");
        filterStyle.setFilterSelectedBackgroundImageThemeKey(
                "cardList_groups_filters_selectedBackgroundImage");
        filterStyle.setFilterSelectedBackgroundImageColorThemeKey(
                "cardList_groups_filters_selectedBackgroundImageColor");

        filterStyle.setFilterTextFontThemeKey("cardList_groups_filters_textFont");
        filterStyle.setFilterTextSizeThemeKey("cardList_groups_filters_textSize");
        filterStyle.setFilterSelectedTextFontThemeKey(
                "cardList_groups_filters_selectedTextFont");
        filterStyle.setFilterSelectedTextSizeThemeKey(
                "cardList_groups_filters_selectedTextSize");
        filterStyle.setFilterSelectedTextColorThemeKey(
                "cardList_groups_filters_selectedTextColor");

        filterStyle.setFilterBorderColor(mThemeManager.getColor(
                "cardList_groups_filters_cellBorderColor"));
        filterStyle.setFilterBackgroundColor(mThemeManager.getColor(
                "cardList_groups_filters_cellColor"));
    }

    /**
     * Default mode, where every colour comes from a fixed theme key. It also loads both profile
     * placeholders that the profile render picks from.
     */
    private void applySectionDefaultTheme(FilterStyle filterStyle, Boolean isFilterViewVisible) {
        mLayout.setBackgroundColor(
                mThemeManager.getColor("cardList_backgroundColor", Color.TRANSPARENT));

        mNormalProfilePlaceholder = mThemeManager.getDrawable(
                "cardList_navigationBar_profile_normalPlaceholderImage",
                "cardList_navigationBar_profile_normalPlaceholderImageColor");

        mLoggedProfilePlaceholder = mThemeManager.getDrawable(
                "cardList_navigationBar_profile_loggedPlaceholderImage",
                "cardList_navigationBar_profile_loggedPlaceholderImageColor");

        mThemeManager.applyTheme(mToolbarTitle,
                "cardList_navigationBar_titleFont",
                "cardList_navigationBar_titleColor",
                "cardList_navigationBar_titleSize");

        mThemeManager.applyTheme(mToolbarBackArrow,
                "cardList_navigationBar_backButtonImage",
                "cardList_navigationBar_backButtonImageColor");

        ((GradientDrawable) mSearchWidgetContainer.getBackground()).setColor(
                mThemeManager.getColor(
                        "cardList_navigationBar_search_textfieldBackgroundColor"));

        mThemeManager.applyTheme(mSearchWidgetIcon,
                "cardList_navigationBar_search_textfieldSearchImage",
                "cardList_navigationBar_search_textfieldSearchImageColor");

        mThemeManager.applyTheme(mSearchCloseButton,
                "cardList_navigationBar_search_cancelButtonTextFont",
                "cardList_navigationBar_search_cancelButtonTextColor",
                "cardList_navigationBar_search_cancelButtonTextSize", true);

        mThemeManager.applyTheme(mSearchOpenButton,
            "cardList_navigationBar_searchButtonImage",
            "cardList_navigationBar_searchButtonImageColor");

        mThemeManager.applyTheme(mCodeButton,
            "cardList_navigationBar_codeButtonImage",
            "cardList_navigationBar_codeButtonImageColor");

        mThemeManager.applyTheme(mHeaderTitle,
                "cardList_sectionHeader_titleFont",
                "cardList_sectionHeader_titleColor",
                "cardList_sectionHeader_titleSize");

        mHeaderTitle.setBackgroundColor(
                mThemeManager.getColor("cardList_sectionHeader_backgroundColor",
                        Color.TRANSPARENT));

        // The argument order here differs from the colour mode, where the filters background key
        // comes first and the section key second; the two calls must be kept consistent with what
        // setGroupBackgroundColorThemeKey expects.
        mGroupView.setGroupBackgroundColorThemeKey("cardList_groups_segments_backgroundColor",
                "cardList_groups_filters_backgroundColor",
                "cardList_groups_segments_selectedImage",
                "cardList_backgroundColor", isFilterViewVisible);

        mGroupView.setGroupIndicatorColorThemeKey(
                "cardList_groups_segments_selectedImageColor");

        filterStyle.setFilterTextColorThemeKey("cardList_groups_filters_textColor");
        filterStyle.setFilterSelectedBorderColor(mThemeManager.getColor(
                "cardList_groups_filters_cellSelectedBorderColor"));
        filterStyle.setFilterSelectedBackgroundColor(mThemeManager.getColor(
                "cardList_groups_filters_cellSelectedColor"));
    }

    /**
     * Section colour mode: icons, titles and filter text all take sectionForegroundColorKey, and
     * the root, search container and header share one background resolved from
     * sectionBackgroundColorKey. Unlike the default mode, this path does not theme mCodeButton.
     */
    private void applySectionColorTheme(FilterStyle filterStyle,
                                        String sectionForegroundColorKey,
                                        String sectionBackgroundColorKey,
                                        Boolean isFilterViewVisible) {
        mNormalProfilePlaceholder = mThemeManager.getDrawable(
                "cardList_navigationBar_profile_normalPlaceholderImage",
                sectionForegroundColorKey);
        mLoggedProfilePlaceholder = mThemeManager.getDrawable(
                "cardList_navigationBar_profile_loggedPlaceholderImage",
                sectionForegroundColorKey);

        mThemeManager.applyTheme(mToolbarTitle,
                "cardList_navigationBar_titleFont",
                sectionForegroundColorKey,
                "cardList_navigationBar_titleSize");

        mThemeManager.applyTheme(mToolbarBackArrow,
                "cardList_navigationBar_backButtonImage",
                sectionForegroundColorKey);

        mThemeManager.applyTheme(mSearchWidgetIcon,
                "cardList_navigationBar_search_textfieldSearchImage",
                sectionForegroundColorKey);

        mThemeManager.applyTheme(mSearchCloseButton,
                "cardList_navigationBar_search_cancelButtonTextFont",
                sectionForegroundColorKey,
                "cardList_navigationBar_search_cancelButtonTextSize", true);

        mThemeManager.applyTheme(mSearchOpenButton,
            "cardList_navigationBar_searchButtonImage",
            sectionForegroundColorKey);

        mThemeManager.applyTheme(mHeaderTitle,
                "cardList_sectionHeader_titleFont",
                sectionForegroundColorKey,
                "cardList_sectionHeader_titleSize");

        // Resolved once and reused for the three backgrounds below, so they always match.
        Integer sectionBackgroundColor = mThemeManager.getColor(sectionBackgroundColorKey);
        mLayout.setBackgroundColor(sectionBackgroundColor);

        ((GradientDrawable) mSearchWidgetContainer.getBackground()).setColor(
                sectionBackgroundColor);

        mHeaderTitle.setBackgroundColor(sectionBackgroundColor);

        mGroupView.setGroupBackgroundColorThemeKey(
                "cardList_groups_filters_backgroundColor",
                sectionBackgroundColorKey,
                "cardList_groups_segments_selectedImage",
                "cardList_backgroundColor", isFilterViewVisible);

        mGroupView.setGroupIndicatorColorThemeKey(sectionForegroundColorKey);

        filterStyle.setFilterTextColorThemeKey(sectionForegroundColorKey);
        // The selected filter cell uses the foreground colour for both border and fill.
        filterStyle.setFilterSelectedBorderColor(mThemeManager.getColor(sectionForegroundColorKey));
        filterStyle.setFilterSelectedBackgroundColor(
                mThemeManager.getColor(sectionForegroundColorKey));
    }

    /**
     * Only turns channels on; a channel made visible by an earlier model stays visible even if a
     * later model leaves it out.
     */
    private void showInfoBarSocial(CardListViewModel cardList) {
        for (InfoBarSocialViewModel social : cardList.getSocialViewModels()) {
            mInfoBarView.setChannelVisibility(social.getChannel(), View.VISIBLE);
        }
    }

    /**
     * When the model reports no selected group, the first group stands in, which needs a non-empty
     * list; the only caller runs this when hasGroups() is true. The group strip is shown only when
     * there are two or more groups.
     */
    private void showGroups(CardListViewModel cardList) {
        List<CardListGroupViewModel> groups = cardList.getGroupViewModelList();
        mGroupView.setGroupItems(groups);

        CardListGroupViewModel listGroupViewModel = cardList.isNoGroupSelected()
            ? groups.get(0)
            : cardList.getSelectedCardListGroupViewModel();

        mSelectedGroupName = listGroupViewModel.getLabel();
        mGroupView.showSelectedGroup(listGroupViewModel.getId());

        if (groups.size() > 1) {
            mGroupView.setGroupVisibility(View.VISIBLE);
        } else {
            mGroupView.setGroupVisibility(View.GONE);
        }
    }

    /**
     * Reads filters from the selected group, so that group must not be null. The filter row is
     * shown only with two or more filters, for example one filter hides the row.
     */
    private void showFilters(CardListViewModel cardList) {
        List<CardListSubgroupViewModel> filters =
            cardList.getSelectedCardListGroupViewModel().getFilterViewModelList();

        mGroupView.setFilterItems(filters);
        if (filters.size() > 1) {
            mGroupView.setFilterVisibility(View.VISIBLE);
        } else {
            mGroupView.setFilterVisibility(View.GONE);
        }
    }

    /**
     * If the toolbar is not allowed, it is hidden and the list's margins are zeroed so the list
     * takes its space. The home list shows the logo and a blank title, overriding the title set
     * earlier in renderViewModel. The divider line is shown only when there is at most one group.
     */
    private void initToolbar(CardListViewModel cardList) {
        if (!cardList.canShowToolbar()) {
            mToolbarLayout.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) mCardList.getLayoutParams()).setMargins(0, 0, 0, 0);
            return;
        }
        initToolbarButtons(cardList);

        String title;
        if (cardList.isHome()) {
            mToolbarLogo.setImageDrawable(cardList.getLogoDrawable());
            mToolbarLogo.setVisibility(View.VISIBLE);
            title = "";
        } else {
            title = cardList.getTitle();
        }

        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(View.VISIBLE);

        setSearchHint(cardList);

        if (cardList.getGroupViewModelList().size() > 1) {
            mToolbarLine.setVisibility(View.GONE);
        } else {
            mToolbarLine.setBackgroundColor(mThemeManager.getColor(
                    "cardList_navigationBar_lineColor"));
            mToolbarLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back arrow and profile button never show together. Tour lists with code insertion show
     * the code button; other lists show the search button. Neither branch hides the other button,
     * and the info button is never hidden here, so a button shown by an earlier render stays
     * visible.
     */
    private void initToolbarButtons(CardListViewModel cardList) {
        if (cardList.canShowBackButton()) {
            mToolbarBackArrow.setVisibility(View.VISIBLE);
            mToolbarProfile.setVisibility(View.GONE);
        } else {
            mToolbarBackArrow.setVisibility(View.GONE);
            mToolbarProfile.setVisibility(View.VISIBLE);
        }

        mSearchCloseButton.setOnClickListener(view -> cancelSearch());

        if (cardList.isTourList() && cardList.isTourCodeInsertionEnabled()) {
            mCodeButton.setVisibility(View.VISIBLE);
        } else {
            mSearchOpenButton.setOnClickListener(view -> showSearchView(cardList));
            mSearchOpenButton.setVisibility(View.VISIBLE);
        }

        if (cardList.isInfoVisible()) {
            showInfoBarSocial(cardList);
            mInfoButton.setVisibility(View.VISIBLE);
            mInfoButton.setOnClickListener(view -> showInfoBar());
        }
    }

    /**
     * Creates the adapter, hooks up wish-list callbacks and restores scrolling. With no saved
     * position the model's top position is used. A saved position is reapplied except on recent
     * lists, which keep the default position from setAdapter.
     */
    private void showListItems(CardListViewModel cardList) {
        mAdapter = createAdapter(cardList);
        if (mAdapter instanceof CardAdapter) {
            ((CardAdapter) mAdapter).setWishListListener(new CardAdapter.WishListCardListener() {
                // With no presenter every card reports "not in wish list", so the rows still draw.
                @Override public boolean isInWishList(CardViewModel model) {
                    return getPresenter() != null &&
                           getPresenter()
                               .isInWishList(model.getWishListType(), model.getWishListId());
                }

                @Override public boolean toggle(CardViewModel model) {
                    return CardListViewImpl.this.toggle(model);
                }
            });
        }
        mCardList.setAdapter(mAdapter);

        if (mListIndex == INVALID_STATE_LIST && mListTop == INVALID_STATE_LIST) {
            mCardList.setSelection(cardList.getListTopPosition());
        } else if (!cardList.isRecentList()) {
            mCardList.setSelectionFromTop(mListIndex, mListTop);
        }

        mCardList.setOnItemClickListener((parent, view, position, id) -> showCardDetail(position));
    }

    /**
     * The no-image flag chooses both the theme template key and the showText argument, so
     * text-only rows always get the no-image template.
     */
    private BaseCardAdapter createAdapter(CardListViewModel cardList) {
        boolean showText = cardList.isNoImageList();
        List<CardViewModel> items = cardList.getListItemViewModels();

        String key = showText
            ? "cardList_cell_noImage_template"
            : "cardList_cell_template";
        ThemeManager.Template template = mThemeManager.getTemplate(key);

        return CardAdapterFactory.createBaseAdapter(getActivity(), template, createCardStyle(),
            items, showText);
    }

    /**
     * Separator margins come from dimension resources. Caps flags, the aspect ratio and some
     * colours are resolved now, while font, size and colour values are passed as theme key names.
     */
    private CardStyle createCardStyle() {
        CardStyle style = new CardStyle();
        style.setTopSeparatorMargin(
                requireContext().getResources().getDimension(R.dimen.card_top_separator_margin));
        style.setBottomSeparatorMargin(
                requireContext().getResources().getDimension(R.dimen.card_bottom_separator_margin));
        style.setImageAspectRatio(mThemeManager.getFloat("cardList_cell_smallAspectRatio"));
        style.setInfoBackgroundColor(
                mThemeManager.getColor("cardList_cell_info_backgroundColor", Color.TRANSPARENT));
        style.setInfoSeparatorColor(mThemeManager.getColor("cardList_cell_info_separatorColor"));

        style.setMainTitleTextCaps(mThemeManager.getBoolean("cardList_cell_titleCaps"));
        style.setMainTitleTextFontThemeKey("cardList_cell_titleFont");
        style.setMainTitleTextSizeThemeKey("cardList_cell_titleSize");
        style.setMainTitleTextColorThemeKey("cardList_cell_titleColor");

        style.setSecondaryTitleTextCaps(mThemeManager.getBoolean("cardList_cell_subtitleCaps"));
        style.setSecondaryTitleTextFontThemeKey("cardList_cell_subtitleFont");
        style.setSecondaryTitleTextSizeThemeKey("cardList_cell_subtitleSize");
        style.setSecondaryTitleTextColorThemeKey("cardList_cell_subtitleColor");

        style.setValuesTextCaps(mThemeManager.getBoolean("cardList_cell_valuesCaps"));
        style.setValue1TextFontThemeKey("cardList_cell_value1TextFont");
        style.setValue1TextSizeThemeKey("cardList_cell_value1TextSize");
        style.setValue1TextColorThemeKey("cardList_cell_value1TextColor");
        style.setValue2TextFontThemeKey("cardList_cell_value2TextFont");
        style.setValue2TextSizeThemeKey("cardList_cell_value2TextSize");
        style.setValue2TextColorThemeKey("cardList_cell_value2TextColor");
        style.setValue3TextFontThemeKey("cardList_cell_value3TextFont");
        style.setValue3TextSizeThemeKey("cardList_cell_value3TextSize");
        style.setValue3TextColorThemeKey("cardList_cell_value3TextColor");
        style.setValue4TextFontThemeKey("cardList_cell_value4TextFont");
        style.setValue4TextSizeThemeKey("cardList_cell_value4TextSize");
        style.setValue4TextColorThemeKey("cardList_cell_value4TextColor");
        style.setValue5TextFontThemeKey("cardList_cell_value5TextFont");
        style.setValue5TextSizeThemeKey("cardList_cell_value5TextSize");
        style.setValue5TextColorThemeKey("cardList_cell_value5TextColor");

        style.setSwitchButtonImageThemeKey("cardList_cell_wishListButtonImage");
        style.setSwitchButtonImageColorThemeKey("cardList_cell_wishListButtonImageColor");
        style.setSwitchButtonSelectedImageThemeKey(
                "cardList_cell_wishListButton_selectedImage");
        style.setSwitchButtonSelectedImageColorThemeKey(
                "cardList_cell_wishListButton_selectedImageColor");

        style.setValuesSeparatorTextFontThemeKey("cardList_cell_separatorTextFont");
        style.setValuesSeparatorTextSizeThemeKey("cardList_cell_separatorTextSize");
        style.setValuesSeparatorTextColorThemeKey("cardList_cell_separatorTextColor");

        style.setSeparatorImage(mThemeManager.getDrawable("cardList_cell_separatorImage",
                "cardList_cell_separatorImageColor"));

        style.setLabelBackgroundColor(
                mThemeManager.getColor("cardList_cell_label_backgroundColor"));
        style.setLabelTextFontThemeKey("cardList_cell_label_textFont");
        style.setLabelTextSizeThemeKey("cardList_cell_label_textSize");
        style.setLabelTextColorThemeKey("cardList_cell_label_textColor");

        return style;
    }

    /**
     * The presenter's toggle result is true when the item was added. Only additions are tracked,
     * with the card's main title sent as item_id.
     */
    private boolean toggle(CardViewModel model) {
        boolean isAdded = getPresenter().toggle(model.getWishListType(), model.getWishListId());
        if (isAdded) {
            Bundle params = new Bundle();
            params.putString("item_id", model.getMainTitle());
            mAnalyticsManager.trackEvent(Analytics.Event.ADD_TO_WISH_LIST, params);
        }
        return isAdded;
    }

    /**
     * Hides the keyboard and saves the scroll position before leaving, so coming back to the list
     * can restore where it was. The item is taken from the list's current adapter at the clicked
     * position.
     */
    private void showCardDetail(int position) {
        Keyboards.hideKeyboard(requireActivity(), mSearchWidgetEditText);
        saveListPosition();
        CardViewModel cardViewModel = (CardViewModel) mCardList.getAdapter().getItem(position);
        if (getPresenter() != null) {
            getPresenter().showCardDetail(cardViewModel.getId(), cardViewModel.getType());
        }
    }

    /**
     * Shows or hides the chat badge and its count, redraws the list rows, and picks the logged-in
     * or normal placeholder. A profile image URL is loaded with the placeholder, otherwise the
     * placeholder alone is shown.
     */
    @Override
    public void renderViewModel(CardListProfileViewModel cardListProfile) {
        if (cardListProfile.canShowUserBadge()) {
            ToolbarViews.setUserBadgeMargins(requireContext(), mToolbarUserBadge, cardListProfile.isCustomerLogged());
            mToolbarUserBadge.setText(cardListProfile.getChatPushMessageCount());
            mToolbarUserBadge.setVisibility(View.VISIBLE);
        } else {
            mToolbarUserBadge.setVisibility(View.GONE);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        Drawable placeholder = cardListProfile.isCustomerLogged()
            ? mLoggedProfilePlaceholder : mNormalProfilePlaceholder;

        if (!cardListProfile.hasProfileImage()) {
            ToolbarViews.showUserPlaceholder(requireContext(), mToolbarProfile, placeholder);
        } else {
            ToolbarViews.showUserImage(requireContext(), mToolbarProfile,
                cardListProfile.getProfileImageUrl(), placeholder);
        }
    }

    /**
     * The watcher is removed and re-added inside post(), so the field always has exactly one
     * watcher attached, whatever the number of renders. The clear-icon listener is replaced on
     * each call.
     */
    private void initSearchView() {
        mSearchWidgetEditText.setDrawableClickListener(new SearchDrawableClickListener());

        if (mSearchTextWatcher == null) {
            mSearchTextWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                        int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable s) {
                    // Every text change starts a search, including programmatic clears such as
                    // setText("").
                    search(s.toString());
                }
            };
        }
        mSearchWidgetEditText.post(() -> {
            mSearchWidgetEditText.removeTextChangedListener(mSearchTextWatcher);
            mSearchWidgetEditText.addTextChangedListener(mSearchTextWatcher);
        });
        initAdvancedSearchView();
    }

    /**
     * The active-filter label and icon toggle the triangle, mask and panel together. Tapping the
     * mask closes all three. Tapping an option closes them, stores the option's tag, repaints the
     * options and repeats the search with the current text.
     */
    private void initAdvancedSearchView() {
        View.OnClickListener onClick = view -> {
            if (mSearchAdvancedFilterPanel.getVisibility() == View.VISIBLE) {
                mSearchPopoverTriangle.setVisibility(View.GONE);
                mSearchAdvancedWidgetMask.setVisibility(View.GONE);
                mSearchAdvancedFilterPanel.setVisibility(View.GONE);
            } else {
                mSearchPopoverTriangle.setVisibility(View.VISIBLE);
                mSearchAdvancedWidgetMask.setVisibility(View.VISIBLE);
                mSearchAdvancedFilterPanel.setVisibility(View.VISIBLE);
            }
        };

        mSearchActiveFilterLabel.setOnClickListener(onClick);
        mSearchActiveFilterIcon.setOnClickListener(onClick);
        mSearchAdvancedWidgetMask.setOnClickListener(view -> {
            mSearchPopoverTriangle.setVisibility(View.GONE);
            mSearchAdvancedFilterPanel.setVisibility(View.GONE);
            mSearchAdvancedWidgetMask.setVisibility(View.GONE);
        });

        onClick = view -> {
            mSearchPopoverTriangle.setVisibility(View.GONE);
            mSearchAdvancedWidgetMask.setVisibility(View.GONE);
            mSearchAdvancedFilterPanel.setVisibility(View.GONE);

            // The tag is the Integer that initSearchFiltersView set on the option, so that method
            // has to run before any option can be clicked.
            mSearchAdvancedFilterActive = (int) view.getTag();
            initSearchFiltersView(null);
            search(mSearchWidgetEditText.getText().toString());
        };
        initSearchFiltersView(onClick);
    }

    /**
     * The three arrays are index-aligned: index i pairs tag i with view id i and label i, for
     * example index 1 gives tag 2, the "today" view and its string. The active tag's option gets
     * the selected style and its label is copied to the active-filter label. A null onClick
     * repaints the options without replacing their listeners.
     */
    private void initSearchFiltersView(View.OnClickListener onClick) {
        int[] tags = new int[] {1, 2, 3, 4, 5, 6, 7};
        int[] viewIds = new int[] {
            R.id.search_advanced_filter_anytime,
            R.id.search_advanced_filter_today,
            R.id.search_advanced_filter_tomorrow,
            R.id.search_advanced_filter_this_week,
            R.id.search_advanced_filter_next_week,
            R.id.search_advanced_filter_this_month,
            R.id.search_advanced_filter_next_month
        };
        int[] labelIds = new int[] {
            R.string.cardList_advancedSearch_anytime,
            R.string.cardList_advancedSearch_today,
            R.string.cardList_advancedSearch_tomorrow,
            R.string.cardList_advancedSearch_thisWeek,
            R.string.cardList_advancedSearch_nextWeek,
            R.string.cardList_advancedSearch_thisMonth,
            R.string.cardList_advancedSearch_nextMonth
        };

        for (int i = 0; i < tags.length; i++) {
            CustomFontTextView filterView =
                mSearchAdvancedFilterPanel.findViewById(viewIds[i]);
            filterView.setTag(tags[i]);
            String label = getString(labelIds[i]);
            filterView.setText(label);

            if (mSearchAdvancedFilterActive == tags[i]) {
                mSearchActiveFilterLabel.setText(label);

                mThemeManager.applyTheme(filterView,
                    "cardList_navigationBar_search_advanced_popup_filters_selectedTitleFont",
                    "cardList_navigationBar_search_advanced_popup_filters_selectedTitleColor",
                    "cardList_navigationBar_search_advanced_popup_filters_selectedTitleSize"
                );

                filterView.setBackgroundColor(mThemeManager.getColor(
                    "cardList_navigationBar_search_advanced_popup_filters_selectedBackgroundColor"));
            } else {
                mThemeManager.applyTheme(filterView,
                    "cardList_navigationBar_search_advanced_popup_filters_titleFont",
                    "cardList_navigationBar_search_advanced_popup_filters_titleColor",
                    "cardList_navigationBar_search_advanced_popup_filters_titleSize"
                );

                filterView.setBackgroundColor(mThemeManager.getColor(
                    "cardList_navigationBar_search_advanced_popup_filters_backgroundColor"));
            }
            if (onClick != null) {
                filterView.setOnClickListener(onClick);
            }
        }
    }

    /**
     * Swaps the default toolbar for the search widget, with the advanced row only when the model
     * asks for it. SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the
     * keyboard opens.
     */
    private void showSearchView(CardListViewModel cardList) {
        mDefaultToolbarWidget.setVisibility(View.GONE);
        mToolbarSearchWidget.setVisibility(View.VISIBLE);
        if (cardList.isSearchWidgetAdvanced()) {
            mToolbarSearchWidgetAdvanced.setVisibility(View.VISIBLE);
        }
        mSearchWidgetEditText.setHint(getString(R.string.cardList_searchShow, cardList.getSearchHint()));
        mSearchWidgetEditText.requestFocus();

        Keyboards.setKeyboardSoftInputMode(requireActivity(),
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Keyboards.showKeyboard(getActivity());
    }

    /**
     * "Search mode" means the search widget is visible; group and filter clicks and screen
     * tracking check this.
     */
    private boolean isSearchViewVisible() {
        return mToolbarSearchWidget.getVisibility() == View.VISIBLE;
    }

    /**
     * Resets the date filter to tag 1 and repaints the options. It clears the text, runs an empty
     * search so the presenter reloads the unfiltered list, then restores the default toolbar and
     * hides every search view and the keyboard.
     */
    private void cancelSearch() {
        mSearchAdvancedFilterActive = 1;
        initSearchFiltersView(null);

        // When text was present, clearing it also fires the watcher's search, so the presenter
        // gets the empty search twice; with no text only the explicit call below runs.
        if (mSearchWidgetEditText.getText().toString().length() != 0) {
            mSearchWidgetEditText.setText("");
        }
        search("");

        mDefaultToolbarWidget.setVisibility(View.VISIBLE);
        mSearchPopoverTriangle.setVisibility(View.GONE);
        mSearchAdvancedWidgetMask.setVisibility(View.GONE);
        mToolbarSearchWidget.setVisibility(View.GONE);
        mToolbarSearchWidgetAdvanced.setVisibility(View.GONE);
        mSearchAdvancedFilterPanel.setVisibility(View.GONE);
        Keyboards.hideKeyboard(requireActivity(), mSearchWidgetEditText);
    }

    private void setSearchHint(CardListViewModel cardList) {
        mSearchWidgetEditText.setHint(getString(R.string.cardList_searchShow, cardList.getSearchHint()));
    }

    /**
     * Analytics fire only when the text is exactly three characters, for example "roc" is tracked
     * while "ro" and "rock" are not. Every call drops the saved scroll and asks the presenter for
     * results filtered by group, filter, text and date tag.
     */
    private void search(String text) {
        if (text.length() == 3) {
            Bundle params = new Bundle();
            params.putString("search_term", text);
            mAnalyticsManager.trackEvent(Analytics.Event.SEARCH, params);
        }
        if (text.length() > 0) {
            mSearchWidgetEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mClearSearch, null);
        } else {
            mSearchWidgetEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        invalidateListPosition();
        getPresenter().showSearchResults(mSelectedGroupId,
            mSelectedFilterId,
            text,
            mSearchAdvancedFilterActive
        );
    }

    /**
     * The info bar takes the place of both toolbar widgets; hideInfoBar brings back only the
     * default widget, so a search that was open stays closed.
     */
    private void showInfoBar() {
        mDefaultToolbarWidget.setVisibility(View.GONE);
        mToolbarSearchWidget.setVisibility(View.GONE);
        mInfoBar.setVisibility(View.VISIBLE);
    }

    private void hideInfoBar() {
        mDefaultToolbarWidget.setVisibility(View.VISIBLE);
        mToolbarSearchWidget.setVisibility(View.GONE);
        mInfoBar.setVisibility(View.GONE);
    }

    private void openSocialUrl(String socialUrlKey) {
        getPresenter().openSocialUrl(socialUrlKey);
    }

    /**
     * Returns null when the fragment has no activity. Otherwise it assumes the host is
     * MainActivity and fetches the presenter registered under the tag stored in the fragment's
     * arguments; requireArguments throws if there are none.
     */
    private CardListPresenter getPresenter() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return null;
        }
        String tag = requireArguments().getString("modulePresenterTag");
        return (CardListPresenter) activity.getPresenter(tag);
    }

    /**
     * Saves the position only when the adapter has rows. If the first row is partly scrolled off,
     * the next row is stored instead, for example first visible 5 at top -40 with the next row at
     * 60 gives index 6, top 60. A row flush at 0 is stored as is.
     */
    private void saveListPosition() {
        if (mCardList.getAdapter() != null && mCardList.getAdapter().getCount() > 0) {
            mListIndex = mCardList.getFirstVisiblePosition();
            View firstListViewItem = mCardList.getChildAt(0);
            mListTop = firstListViewItem == null ? 0 : firstListViewItem.getTop();
            if (mListTop < 0) {
                View secondListViewItem = mCardList.getChildAt(1);
                if (secondListViewItem != null) {
                    mListIndex++;
                    mListTop = secondListViewItem.getTop();
                }
            }
        }
    }

    /**
     * Both values go back to -1 so the next showListItems starts from the model's top position.
     */
    private void invalidateListPosition() {
        mListIndex = INVALID_STATE_LIST;
        mListTop = INVALID_STATE_LIST;
    }

    /**
     * Builds the analytics title from the wish-list string, "HOME", or the list title. The group
     * name is added when there is more than one group, and the filter label when groups exist. For
     * example "Events" with group "Music" and filter "Today" becomes "Events Music Today".
     */
    private void trackScreen(int filterId, CardListViewModel cardList) {
        String title;
        if (cardList.isWishList()) {
            title = getString(R.string.cardList_header_wishListTitle);
        } else if (cardList.isHome()) {
            title = "HOME";
        } else {
            title = cardList.getTitle();
        }

        List<CardListGroupViewModel> groups = cardList.getGroupViewModelList();
        if (groups != null && groups.size() > 1) {
            if (!TextUtils.isEmpty(mSelectedGroupName)) {
                title += " " + mSelectedGroupName;
            }
        }

        if (cardList.hasGroups()) {
            String label = getSelectedCardListFilterViewModelLabel(filterId, cardList);
            if (!TextUtils.isEmpty(label)) {
                title += " " + label;
            }
        }

        mAnalyticsManager.trackScreen(getActivity(), title);
        Bundle params = new Bundle();
        params.putString("item_category", title);
        mAnalyticsManager.trackEvent(Analytics.Event.VIEW_ITEM_LIST, params);
    }

    /**
     * For -1 it returns the first filter's label, if any. Otherwise it returns the label of the
     * filter with the matching id, or null when none matches. The model's selected group must not
     * be null.
     */
    public String getSelectedCardListFilterViewModelLabel(int filterId, CardListViewModel cardList) {
        List<CardListSubgroupViewModel> filters =
            cardList.getSelectedCardListGroupViewModel().getFilterViewModelList();
        if (filterId == INVALID_STATE_SELECTION && !filters.isEmpty()) {
            return filters.get(0).getLabel();
        }
        for (CardListSubgroupViewModel filterViewModel : filters) {
            if (filterViewModel.getId() == filterId) {
                return filterViewModel.getLabel();
            }
        }
        return null;
    }

    /**
     * Records which social channel was tapped under the social_type parameter.
     */
    private void trackSocialSelection(String type) {
        Bundle params = new Bundle();
        params.putString("social_type", type);
        mAnalyticsManager.trackEvent(Analytics.Event.SELECT_SOCIAL, params);
    }

    /**
     * Tapping the clear icon empties the field and removes the icon. The text change then fires
     * the search watcher, which runs an empty search.
     */
    private static class SearchDrawableClickListener
        implements RightDrawableEditText.DrawableClickListener {
        @Override public void onClick(EditText view) {
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
