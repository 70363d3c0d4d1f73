package com.obverel.showtime.module.moremenu.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.Customer;
import com.obverel.juice.util.Log;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.builder.DaggerMoreMenuComponent;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractor;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;
import com.obverel.showtime.module.moremenu.router.MoreMenuRouter;
import com.obverel.showtime.module.moremenu.view.MoreMenuView;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactory;
import com.obverel.showtime.service.chat.ChatManager;

import javax.inject.Inject;

/**
 * Presenter of the more menu. The entries route through the MoreMenuRouter (the activity), which
 * opens the venue map, an info page, a nested list or a review after the entry's type.
 */
public class MoreMenuPresenterImpl extends Fragment implements MoreMenuPresenter {

    @Inject
    MoreMenuConfig mMoreMenuConfig;
    @Inject
    MoreMenuInteractor mInteractor;
    @Inject
    MoreMenuViewModelFactory mViewModelFactory;

    protected MoreMenuRouter mRouter;

    private int mUnreadChatCount;

    public MoreMenuPresenterImpl() {
        mRouter = MoreMenuRouter.DUMMY_ROUTER;
        setRetainInstance(true);
    }

    public static MoreMenuPresenterImpl newInstance() {
        return new MoreMenuPresenterImpl();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement MoreMenuRouter.
        mRouter = (MoreMenuRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerMoreMenuComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);
        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRouter = MoreMenuRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        mInteractor.fetchContent(new MoreMenuInteractor.Callback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<MoreMenuPresenterModel> result) {
                if (result.hasError()) {
                    Log.e(MoreMenuInteractor.TAG, "Failure on fetch content", result.getError());
                    return;
                }
                MoreMenuView view = getMoreMenuView();
                if (view != null) {
                    view.renderViewModel(mViewModelFactory.create(result.getContent(),
                            mMoreMenuConfig.isMoreMenuBottomBarVisible()));
                }
                updateProfile();
            }
        });
    }

    /**
     * The profile button shows the customer's picture and, with the chat add-on, the number of
     * unread chat rooms.
     */
    @Override
    public void updateProfile() {
        final Customer customer = mInteractor.fetchCustomer();
        final boolean chatEnabled = mInteractor.isAddOnChatEnabled();
        renderProfileViewModel(customer, chatEnabled);

        if (chatEnabled && customer != null) {
            mInteractor.fetchChatContent(new ChatManager.Callback() {
                @Override
                public void onFetchAndStoreChatRoomsFinished(FetchContentResult<ChatManager.ChatRooms> result) {
                    ChatManager.ChatRooms chatRooms = result.getContent();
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
        MoreMenuView view = getMoreMenuView();
        if (view != null) {
            view.renderViewModel(mViewModelFactory.create(customer, chatEnabled, mUnreadChatCount));
        }
    }

    @Override
    public void showMenuItem(int itemId, int itemType) {
        mRouter.showMenuItem(itemId, itemType);
    }

    /**
     * The e-mail link opens the mail app, the others the browser.
     */
    @Override
    public void openSocialUrl(String socialKeyUrl) {
        String url = mInteractor.fetchSocialUrl(socialKeyUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("emailSocialUrl".equals(socialKeyUrl)) {
            mRouter.openEmail(url);
        } else {
            mRouter.openUrl(url);
        }
    }

    @Override
    public void showCredits() {
        mRouter.showCredits();
    }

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

    private MoreMenuView getMoreMenuView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        return mainActivity != null ? (MoreMenuView) mainActivity.getView(MoreMenuView.TAG) : null;
    }
}
