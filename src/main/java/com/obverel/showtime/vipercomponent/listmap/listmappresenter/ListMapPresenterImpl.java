/*
 * Retained Fragment that drives the list map. Once the activity exists, it injects its interactor,
 * view model factory and router through a component built from the "moduleType" argument, then
 * loads content. Fetched content is kept in mPresenterModel along with the selected card group
 * position. Views are looked up through MainActivity by tags stored in the arguments:
 * "modulePrimaryViewTag" for the list map and "moduleSecondaryViewTag" for the card group choice.
 * A progress dialog is shown before each fetch and dismissed when the view reports it rendered,
 * when rendering is skipped, or on a fetch error. The profile, with its unread chat count, is
 * rendered to the primary view separately from the content.
 */
package com.obverel.showtime.vipercomponent.listmap.listmappresenter;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.di.DaggerListMapComponent;
import com.obverel.showtime.di.ListMapModule;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractor;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.ListMapPresenter;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;
import com.obverel.showtime.vipercomponent.listmap.ListMapView;
import com.obverel.showtime.vipercomponent.listmap.ListMapViewModelFactory;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

import javax.inject.Inject;

/**
 * Presenter of the list map: the places and cards of an item group (1018), of the calendar
 * (1015) or of the POIs (1020), one card group at a time. The modal list map shows the one POI
 * passed as "poiId".
 */
public class ListMapPresenterImpl extends Fragment implements ListMapPresenter {

    private static final String TAG = "ListMapPresenterImpl";

    /**
     * Directions are asked for on foot.
     */
    private static final String WALKING_DIRECTION_FLAG = "&dirflg=w";

    @Inject
    ListMapInteractor mInteractor;
    @Inject
    ListMapViewModelFactory mViewModelFactory;
    @Inject
    ListMapRouter mRouter;

    /**
     * Main-thread handler for deferred rendering; its pending tasks are dropped in onDestroy so
     * none runs against a destroyed presenter.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ListMapPresenterModel mPresenterModel;
    /**
     * Index into the presenter model's card groups; it persists across fetches and is reset to 0
     * when new content has fewer groups.
     */
    private int mSelectedCardGroupPosition;
    /**
     * Last unread count reported by the chat callbacks; it starts at 0 and is passed with every
     * profile render.
     */
    private int mUnreadChatCount;

    public static ListMapPresenterImpl newInstance(Bundle arguments) {
        ListMapPresenterImpl presenter = new ListMapPresenterImpl();
        // Retained so the content and the selected card group survive configuration changes.
        presenter.setRetainInstance(true);

        // The caller's entries are copied into a new Bundle, so later puts into the caller's
        // Bundle do not change the presenter's arguments.
        Bundle newArguments = new Bundle();
        newArguments.putAll(arguments);
        presenter.setArguments(newArguments);
        return presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "moduleType" argument goes to the ListMapModule. Injection must finish before
        // loadContent, which uses mInteractor and mRouter right away.
        DaggerListMapComponent.builder()
                .listMapModule(new ListMapModule(getArguments().getInt("moduleType")))
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);
        loadContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including a queued choice
        // render.
        mHandler.removeCallbacksAndMessages(null);
    }

    // ------ ContentSupplier ------ //

    /**
     * Cards sorted by distance need the location; it is asked for once, before the first load.
     */
    @Override
    public void loadContent() {
        // mPresenterModel stays null until a fetch succeeds, so once content exists a reload never
        // asks again. The fetch below runs at once whether or not the permission is asked for.
        if (mPresenterModel == null && mInteractor.hasSortByLocationTag() && !isLocationPermissionGranted()) {
            mRouter.askPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    ListMapRouter.ACCESS_FINE_LOCATION_FOR_LIST_REQUEST_CODE);
        }
        updateContent();
    }

    @Override
    public void updateContent() {
        // The dialog is dismissed by onViewModelRendered, by renderViewModel when nothing is
        // drawn, or on the error path below.
        mRouter.showProgressDialog();
        ListMapInteractorCallback callback = new ListMapInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<ListMapPresenterModel> result) {
                if (result.hasError()) {
                    Log.e(TAG, "Failure on fetch content", result.getError());
                    mRouter.dismissProgressDialog();
                    return;
                }
                mPresenterModel = result.getContent();
                // Example: group 3 was selected and the new content has 2 groups, so 3 >= 2 resets
                // the selection to 0 before the factory is given an index past the end.
                if (mSelectedCardGroupPosition >= mPresenterModel.getCardGroups().size()) {
                    mSelectedCardGroupPosition = 0;
                }
                renderViewModel();
                updateProfile();
            }
        };
        if (isModal()) {
            mInteractor.fetchContent(getArguments().getInt("poiId"), callback);
        } else {
            mInteractor.fetchContent(callback);
        }
    }

    // ------ ProfileUpdateProvider ------ //

    @Override
    public void updateProfile() {
        // The profile is rendered at once with the stored unread count, then again when chat data
        // arrive. Chat is fetched only for a signed-in customer with the chat add-on enabled.
        final Customer customer = mInteractor.fetchCustomer();
        final boolean chatEnabled = mInteractor.isAddOnChatEnabled();
        renderProfileViewModel(customer, chatEnabled);

        if (chatEnabled && customer != null) {
            mInteractor.fetchChatContent(new ChatManager.Callback() {
                @Override
                public void onFetchAndStoreChatRoomsFinished(FetchContentResult<ChatManager.ChatRooms> result) {
                    ChatManager.ChatRooms chatRooms = result.getContent();
                    // Null rooms leave both the stored count and the view unchanged.
                    if (chatRooms != null) {
                        mUnreadChatCount = chatRooms.getUnreadChatCount();
                        renderProfileViewModel(customer, true);
                    }
                }

                @Override
                public void onUpdateChatRoomsWithMessageCountFinished(int count) {
                    // A message-count update replaces the stored count without a full chat room
                    // fetch.
                    mUnreadChatCount = count;
                    renderProfileViewModel(customer, true);
                }
            });
        }
    }

    private void renderProfileViewModel(Customer customer, boolean chatEnabled) {
        // The view is null when the activity is gone or no view has that tag, and the profile
        // render is then dropped.
        ListMapView view = getListMapView("modulePrimaryViewTag");
        if (view != null) {
            view.renderViewModel(mViewModelFactory.createViewModel(customer, chatEnabled, mUnreadChatCount));
        }
    }

    // ------ LoginProvider ------ //

    @Override
    public void showLogin() {
        // A signed-in customer goes straight to the user area, with false because no inner login
        // screen was shown.
        if (mInteractor.fetchCustomer() != null) {
            mRouter.showUserArea(false);
        } else {
            mRouter.showLogin();
        }
    }

    @Override
    public void showUserArea(boolean wasInnerLoginScreenDisplayed) {
        mRouter.showUserArea(wasInnerLoginScreenDisplayed);
    }

    // ------ ListMapPresenter ------ //

    @Override
    public void onViewModelRendered() {
        mRouter.dismissProgressDialog();
    }

    @Override
    public void onCardGroupSelected(int groupPosition) {
        mSelectedCardGroupPosition = groupPosition;
        // The choice is hidden before the primary view renders the newly selected group.
        mRouter.hideChoice();
        renderViewModel();
    }

    /**
     * Panel calendar cards (1017) open their own detail.
     */
    @Override
    public void showSelectedItem(String id, int position) {
        if (position == 1017) {
            mRouter.displayPanelCalendarDetail(id);
        } else {
            mRouter.displayCardDetail(id);
        }
    }

    @Override
    public void showDirections(double latitude, double longitude) {
        mRouter.displayDirections(latitude, longitude, WALKING_DIRECTION_FLAG);
    }

    @Override
    public void showCardGroupSelection() {
        mRouter.displayChoice();
        // The choice view is added by the transaction just committed; it renders once that has run.
        mHandler.post(() -> {
            ListMapView choiceView = getListMapView("moduleSecondaryViewTag");
            // The model is still null if no fetch has succeeded yet, and the choice view then
            // stays unrendered.
            if (choiceView != null && mPresenterModel != null) {
                choiceView.renderViewModel(createViewModel());
            }
        });
    }

    @Override
    public void askPermissionToUpdateMyLocation() {
        // The map request code makes onPermissionGranted show the location rather than fetch
        // again.
        mRouter.askPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                ListMapRouter.ACCESS_FINE_LOCATION_FOR_MAP_REQUEST_CODE);
    }

    @Override
    public void onCloseChoiceButtonClick() {
        mRouter.hideChoice();
    }

    @Override
    public void removeModalListMap() {
        mRouter.removeListMap();
    }

    // ------ PermissionResultCallback ------ //

    /**
     * On the map the location is shown; for the list the cards are fetched again, now with their
     * distances.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == ListMapRouter.ACCESS_FINE_LOCATION_FOR_LIST_REQUEST_CODE) {
            updateContent();
        } else {
            ListMapView view = getListMapView("modulePrimaryViewTag");
            if (view != null) {
                view.renderMyLocation();
            }
        }
    }

    /**
     * A plain denial changes nothing; content fetched without location stays as it is.
     */
    @Override
    public void onPermissionNotGranted(int requestCode) {
    }

    @Override
    public void onPermissionNeverGranted(int requestCode) {
        // Only a permanent denial for the map shows an alert; the list request stays silent.
        if (requestCode == ListMapRouter.ACCESS_FINE_LOCATION_FOR_MAP_REQUEST_CODE) {
            mRouter.showAlertDialog(getString(R.string.map_myLocationPermission));
        }
    }

    // ------ View model ------ //

    private void renderViewModel() {
        ListMapView view = getListMapView("modulePrimaryViewTag");
        if (view != null && mPresenterModel != null) {
            view.renderViewModel(createViewModel());
        } else {
            // Nothing is drawn, so no view reports back to take the progress away.
            mRouter.dismissProgressDialog();
        }
    }

    /**
     * The modal list map selects its POI; the other shows the selected card group.
     */
    private ListMapViewModel createViewModel() {
        // The boxed Integer lets a non-modal map pass null. getInt gives 0 when "poiId" is
        // missing.
        Integer selectedPoiId = isModal() ? getArguments().getInt("poiId") : null;
        return mViewModelFactory.createViewModel(mPresenterModel, mSelectedCardGroupPosition, selectedPoiId);
    }

    private boolean isLocationPermissionGranted() {
        return Permissions.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean isModal() {
        return getArguments().getBoolean("modal", false);
    }

    private ListMapView getListMapView(String tagKey) {
        // getActivity is null once the fragment is detached, for example when a chat callback
        // arrives late.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return null;
        }
        // The arguments hold the view's tag under the given key, and the activity finds the view
        // by it. The cast throws if that view is not a ListMapView.
        return (ListMapView) mainActivity.getView(getArguments().getString(tagKey));
    }
}
