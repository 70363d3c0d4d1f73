/*
 * Drives one card list from a retained fragment. Content comes either from CacheStore, keyed by
 * the "modulePresenterTag" argument, or from the injected interactor, and it is stored in
 * mPresenterModel. An active search adds mSearchPresenterModel, which takes precedence when
 * rendering. Every render looks the view up again through MainActivity by tag, so a render with no
 * activity or no view is skipped and the state waits for the next one. The group, filter and
 * filter-value selections live in fields and are checked again against each new view model.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.misc.PermissionResultCallback;
import com.obverel.showtime.di.CardListModule;
import com.obverel.showtime.di.DaggerCardListComponent;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListFilterValuesView;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;
import com.obverel.showtime.vipercomponent.list.CardListPresenter;
import com.obverel.showtime.vipercomponent.list.CardListRouter;
import com.obverel.showtime.vipercomponent.list.CardListView;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;
import com.obverel.showtime.vipercomponent.list.SimpleCardListInteractorCallback;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListSubgroupViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter of a card list (home, cards, calendar, tour, recents, wish list, news, companies and
 * the more menu lists). It keeps the content, the selected group and filter, the filter values
 * and the search results, and renders them on the view found under "modulePrimaryViewTag".
 */
public class CardListPresenterImpl extends Fragment implements CardListPresenter,
        PermissionResultCallback, WishListManager.WishListObserver {

    private static final String TAG = "CardListPresenterImpl";

    /**
     * Time range of the advanced search that puts no limit on the dates.
     */
    private static final int ANYTIME = 1;

    /**
     * Null until onActivityCreated injects it, which is why onDestroy and update check it.
     */
    @Inject
    CardListInteractor mInteractor;
    @Inject
    WishListManager mWishListManager;
    @Inject
    CardListViewModelFactory mViewModelFactory;
    @Inject
    CacheStore mCacheStore;
    @Inject
    CardListModuleRouter mModuleRouter;

    /**
     * Holds the dummy router except between onAttach and onDetach, so router calls made while
     * detached never reach a stale activity.
     */
    protected CardListRouter mRouter;

    /**
     * Posts to the main thread; onDestroy removes any render still pending.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CardListPresenterModel mPresenterModel;
    /**
     * The search results, or null while no search is active.
     */
    private CardListPresenterModel mSearchPresenterModel;
    /**
     * Filter values the user chose; while it is non-empty, loadContent skips the CacheStore and
     * fetchContent does not save to it.
     */
    private List<CardListFilterViewModel> mSelectedFilterValues = new ArrayList<>();
    /**
     * NO_SELECTION means none; createViewModel resets both ids when the content no longer has that
     * group or filter.
     */
    private int mSelectedGroupId = CardListViewModel.NO_SELECTION;
    private int mSelectedFilterId = CardListViewModel.NO_SELECTION;
    /**
     * The last unread count received, reused by every profile render until a chat callback
     * replaces it.
     */
    private int mUnreadChatCount;
    /**
     * Keeps the location prompt to once per presenter, and the retained instance carries the flag
     * across recreation.
     */
    private boolean mLocationPermissionAsked;

    public CardListPresenterImpl() {
        mRouter = CardListRouter.DUMMY_ROUTER;
    }

    /**
     * The arguments must carry "itemId", "cardListType", "modulePresenterTag",
     * "modulePrimaryViewTag" and, for filter values, "moduleSecondaryViewTag".
     */
    public static CardListPresenterImpl newInstance(Bundle arguments) {
        CardListPresenterImpl presenter = new CardListPresenterImpl();
        // Retained so the content, the selection and the search survive configuration changes.
        presenter.setRetainInstance(true);

        // Copied into a new Bundle so that later puts into the caller's bundle do not reach this
        // fragment.
        Bundle newArguments = new Bundle();
        newArguments.putAll(arguments);
        presenter.setArguments(newArguments);
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement CardListRouter.
        mRouter = (CardListRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection needs the MainActivity component and the list type from the arguments, so it
        // waits for the activity. Because the fragment is retained, it runs again on each
        // recreation and replaces the injected objects.
        DaggerCardListComponent.builder()
                .cardListModule(new CardListModule(getCardListType()))
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);
        // Paired with the unregister in onDetach, so each attach cycle holds exactly one
        // registration.
        mWishListManager.registerFavouriteObserver(this);
        // Null only on first creation, or while no fetch has succeeded yet.
        if (mPresenterModel == null) {
            loadContent();
        } else {
            // Retained content (and search) is shown again on the recreated view.
            mHandler.post(() -> {
                renderViewModel();
                updateProfile();
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mWishListManager != null) {
            mWishListManager.unregisterFavouriteObserver(this);
        }
        mRouter = CardListRouter.DUMMY_ROUTER;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A retained fragment gets onDestroy only when it is really removed, not on rotation.
        if (mInteractor != null) {
            mInteractor.cancelPendingTask();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    // ------ ContentSupplier ------ //

    /**
     * A list seen before (and not changed since, as the cache is cleared on every content update)
     * is shown from the cache; recents and the wish list change between content updates, so they
     * are fetched again.
     */
    @Override
    public void loadContent() {
        // Runs before the cache check, so the prompt is also asked when cached content is shown.
        askLocationPermissionIfNeeded();

        Object cachedModel = mCacheStore.loadCache(getCacheKey());
        CardList.Type type = getCardListType();
        // mPresenterModel == null limits the cache to the first load; later calls always fetch.
        if (mPresenterModel == null && mSelectedFilterValues.isEmpty() && type != CardList.Type.RECENTS
                && type != CardList.Type.WISH_LIST && cachedModel instanceof CardListPresenterModel) {
            mPresenterModel = (CardListPresenterModel) cachedModel;
            // Posted, so the view added with this presenter exists when it renders.
            mHandler.post(() -> {
                renderViewModel();
                updateProfile();
            });
        } else {
            // Passes true through to the interactor, while updateContent passes false.
            fetchContent(true);
        }
    }

    @Override
    public void updateContent() {
        fetchContent(false);
    }

    private void fetchContent(boolean useCache) {
        mInteractor.fetchContent(getItemId(), getFilterValues(), useCache, new SimpleCardListInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<CardListPresenterModel> result) {
                // On error the content and search already on screen stay unchanged.
                if (result.hasError()) {
                    Log.e(TAG, "Failure on fetch content", result.getError());
                    return;
                }
                mPresenterModel = result.getContent();
                // Filtered results are not saved, so loadContent never later shows filtered
                // content as the plain list.
                if (mSelectedFilterValues.isEmpty()) {
                    mCacheStore.saveCache(getCacheKey(), mPresenterModel);
                }
                // Search results of older content are dropped.
                mSearchPresenterModel = null;
                renderViewModel();
                updateProfile();
            }
        });
    }

    // ------ ProfileUpdateProvider ------ //

    /**
     * The profile button shows the customer's picture and, with the chat add-on, the number of
     * unread chat rooms.
     */
    @Override
    public void updateProfile() {
        // Rendered at once with the stored unread count, then again when the chat results arrive.
        final Customer customer = mInteractor.fetchCustomer();
        final boolean chatEnabled = mInteractor.isAddOnChatEnabled();
        renderProfileViewModel(customer, chatEnabled);

        if (chatEnabled && customer != null) {
            mInteractor.fetchChatContent(new ChatManager.Callback() {
                @Override
                public void onFetchAndStoreChatRoomsFinished(FetchContentResult<ChatManager.ChatRooms> result) {
                    ChatManager.ChatRooms chatRooms = result.getContent();
                    // Null content keeps the previous count.
                    if (chatRooms != null) {
                        mUnreadChatCount = chatRooms.getUnreadChatCount();
                        renderProfileViewModel(customer, true);
                    }
                }

                @Override
                public void onUpdateChatRoomsWithMessageCountFinished(int count) {
                    mUnreadChatCount = count;
                    renderProfileViewModel(customer, true);
                }
            });
        }
    }

    private void renderProfileViewModel(Customer customer, boolean chatEnabled) {
        CardListView view = getCardListView();
        if (view != null) {
            view.renderViewModel(mViewModelFactory.create(customer, chatEnabled, mUnreadChatCount));
        }
    }

    // ------ LoginProvider ------ //

    /**
     * The profile button opens the user area for a logged customer, the login otherwise.
     */
    @Override
    public void showLogin() {
        if (mInteractor.isCustomerLogged()) {
            mRouter.showUserArea(false);
        } else {
            mRouter.showLogin();
        }
    }

    @Override
    public void showUserArea(boolean wasInnerLoginScreenDisplayed) {
        mRouter.showUserArea(wasInnerLoginScreenDisplayed);
    }

    // ------ CardListPresenter ------ //

    /**
     * The key names the social link in the settings; the e-mail address opens the mail app.
     */
    @Override
    public void openSocialUrl(String url) {
        String socialUrl = mInteractor.fetchSocialUrl(url);
        if (TextUtils.isEmpty(socialUrl)) {
            return;
        }
        if ("emailSocialUrl".equals(url)) {
            mRouter.openEmail(socialUrl);
        } else {
            mRouter.openUrl(socialUrl);
        }
    }

    @Override
    public void showFilterValues() {
        mModuleRouter.displayFilterValues(getItemId());
        // The view is added by the transaction just committed; it renders once that has run.
        mHandler.post(this::renderFilterValuesViewModel);
    }

    private void renderFilterValuesViewModel() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        // Looked up by the secondary tag; if the view is not there yet, this render is dropped.
        CardListFilterValuesView view = (CardListFilterValuesView) mainActivity.getView(
                getArguments().getString("moduleSecondaryViewTag"));
        if (view != null) {
            // Selections are matched by their value strings.
            Set<String> selectedValues = new HashSet<>(getFilterValues());
            view.renderViewModel(mViewModelFactory.create(mInteractor.fetchFilterValues(), selectedValues));
        }
    }

    @Override
    public void hideFilterValues() {
        mModuleRouter.hideFilterValues(getItemId());
    }

    /**
     * The list is fetched again with the chosen values, from the first group.
     */
    @Override
    public void onFilterValuesSelected(List<CardListFilterViewModel> viewModels) {
        // Copied so that later changes to the caller's list do not alter the selection.
        mSelectedFilterValues = new ArrayList<>(viewModels);
        mSelectedGroupId = CardListViewModel.NO_SELECTION;
        mSelectedFilterId = CardListViewModel.NO_SELECTION;
        hideFilterValues();
        // The selection was just reset, so the new content shows from its first group.
        fetchContent(true);
    }

    @Override
    public void showCredits() {
        mRouter.showCredits();
    }

    /**
     * The type of the card's ancestor decides the detail: 1017 panel calendar, 1026 tour, 1019
     * more menu; any other a card detail.
     */
    @Override
    public void showCardDetail(String id, int position) {
        if (position == 1017) {
            mRouter.showPanelCalendarDetail(id);
        } else if (position == 1026) {
            mRouter.showTourDetail(id);
        } else if (position == 1019) {
            mRouter.showMoreMenuDetail(id);
        } else {
            mRouter.showCardDetail(id);
        }
    }

    /**
     * A group tap passes the group (and no filter), a filter tap only the filter, which keeps the
     * selected group.
     */
    @Override
    public void showCardList(int position, int id) {
        // For example, showCardList(3, 7) selects group 3 and clears the filter, while
        // showCardList(NO_SELECTION, 7) keeps the group and selects filter 7.
        if (position != CardListViewModel.NO_SELECTION) {
            mSelectedGroupId = position;
            mSelectedFilterId = CardListViewModel.NO_SELECTION;
        } else {
            mSelectedFilterId = id;
        }
        renderViewModel();
    }

    /**
     * Adding to the wish list needs a logged customer; without one the login dialog is shown and
     * nothing changes.
     */
    @Override
    public boolean toggle(String type, String id) {
        if (!mInteractor.isCustomerLogged()) {
            showWishlistAlertDialog();
            return false;
        }
        return mInteractor.toggle(type, id);
    }

    @Override
    public void showWishlistAlertDialog() {
        mRouter.showWishlistAlertDialog(getString(R.string.cardList_wishListLoginWarning));
    }

    @Override
    public boolean isInWishList(String type, String id) {
        return mInteractor.isInWishList(type, id);
    }

    /**
     * After a logout the wish list is empty; the list shows it so.
     */
    @Override
    public void hideWishList() {
        updateContent();
    }

    /**
     * The search runs on the whole content; an empty query at any time shows the content again.
     * The group and filter are those selected on the view.
     */
    @Override
    public void showSearchResults(int listType, int feedId, String query, int listPosition) {
        // Stored before the null check, so the selection is kept even when no content is loaded
        // yet.
        mSelectedGroupId = listType;
        mSelectedFilterId = feedId;
        if (mPresenterModel == null) {
            return;
        }
        // An empty query with any range other than ANYTIME still searches, by time range alone.
        if (TextUtils.isEmpty(query) && listPosition == ANYTIME) {
            mSearchPresenterModel = null;
            renderViewModel();
            return;
        }
        mInteractor.search(mPresenterModel, listType, feedId, query, listPosition,
                new SimpleCardListInteractorCallback() {
                    @Override
                    public void onSearchContentFinished(FetchContentResult<CardListPresenterModel> result) {
                        // On error the previous search results, or the content, stay shown.
                        if (!result.hasError()) {
                            mSearchPresenterModel = result.getContent();
                            renderViewModel();
                        }
                    }
                });
    }

    // ------ PermissionResultCallback ------ //

    /**
     * With the location the groups sorted by distance can be filled.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        updateContent();
    }

    /**
     * A refusal leaves the content as fetched, and mLocationPermissionAsked keeps the prompt from
     * being asked again.
     */
    @Override
    public void onPermissionNotGranted(int requestCode) {
    }

    @Override
    public void onPermissionNeverGranted(int requestCode) {
    }

    // ------ WishListObserver ------ //

    /**
     * The wish list follows every change of the favourites.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Every list type is registered as an observer, so only the wish list reacts.
        if (getCardListType() == CardList.Type.WISH_LIST && mInteractor != null) {
            updateContent();
        }
    }

    // ------ View model ------ //

    private void renderViewModel() {
        CardListView view = getCardListView();
        // The search results win while set, and the isSearch flag below follows the same choice.
        CardListPresenterModel presenterModel = mSearchPresenterModel != null ? mSearchPresenterModel : mPresenterModel;
        if (view != null && presenterModel != null) {
            view.renderViewModel(createViewModel(mSearchPresenterModel != null, presenterModel));
        }
    }

    /**
     * The selected group and filter are kept while the content still has them.
     */
    protected CardListViewModel createViewModel(boolean isSearch, CardListPresenterModel presenterModel) {
        // The view model is built fresh on every render, from the selections stored in this
        // presenter.
        CardListViewModel viewModel = mViewModelFactory.create(mInteractor.isCustomerLogged(), isSearch,
                !mSelectedFilterValues.isEmpty(), presenterModel);
        viewModel.setSelectedFilterViewModelList(mSelectedFilterValues);

        // For example, group 5 stays selected only while the new content still has a group with id
        // 5; otherwise the stored id is reset so a stale id does not stick.
        if (mSelectedGroupId != CardListViewModel.NO_SELECTION) {
            if (findGroup(viewModel, mSelectedGroupId) != null) {
                viewModel.setSelectedGroupId(mSelectedGroupId);
            } else {
                mSelectedGroupId = CardListViewModel.NO_SELECTION;
            }
        }
        CardListGroupViewModel group = viewModel.getSelectedCardListGroupViewModel();
        // The filter is checked against the group the view model ends up selecting, which may be
        // its own default when no group was kept.
        if (group == null || !hasFilter(group, mSelectedFilterId)) {
            mSelectedFilterId = CardListViewModel.NO_SELECTION;
        }
        viewModel.setSelectedFilterId(mSelectedFilterId);
        return viewModel;
    }

    protected boolean isLocationPermissionGranted() {
        return Permissions.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void askLocationPermissionIfNeeded() {
        // Asked only once, only for lists that have a group sorted by location, and only while the
        // permission is missing.
        if (!mLocationPermissionAsked && mInteractor.hasSortByLocationGroup(getItemId())
                && !isLocationPermissionGranted()) {
            mLocationPermissionAsked = true;
            mRouter.askPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    CardListRouter.ACCESS_FINE_LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Linear scan by id; returns null when the content lacks the group.
     */
    private CardListGroupViewModel findGroup(CardListViewModel viewModel, int groupId) {
        for (CardListGroupViewModel group : viewModel.getGroupViewModelList()) {
            if (group.getId() == groupId) {
                return group;
            }
        }
        return null;
    }

    private boolean hasFilter(CardListGroupViewModel group, int filterId) {
        for (CardListSubgroupViewModel filter : group.getFilterViewModelList()) {
            if (filter.getId() == filterId) {
                return true;
            }
        }
        return false;
    }

    private CardListView getCardListView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return null;
        }
        // The view is looked up on every call instead of being held, so it can be null while the
        // view is recreated.
        return (CardListView) mainActivity.getView(getArguments().getString("modulePrimaryViewTag"));
    }

    private List<String> getFilterValues() {
        List<String> values = new ArrayList<>();
        for (CardListFilterViewModel filterValue : mSelectedFilterValues) {
            values.add(filterValue.getValue());
        }
        return values;
    }

    private String getCacheKey() {
        // The same tag names this fragment's module, so each list module gets its own cache entry.
        return getArguments().getString("modulePresenterTag");
    }

    protected int getItemId() {
        return getArguments().getInt("itemId");
    }

    protected CardList.Type getCardListType() {
        return (CardList.Type) getArguments().getSerializable("cardListType");
    }
}
