/*
 * Handles navigation for the user screen by turning each request into calls on the module manager,
 * dialog provider, permission provider or picture provider. Before a view is shown, most methods
 * ask the component finder whether that view or the matching presenter already exists, so repeated
 * calls do not stack duplicates. The list screens (wish list, season, in-theatre, chat, tickets)
 * need the user view to be present; they add their view only when it is missing and start a module
 * only when its presenter is missing. When the presenter already exists it is reused, either left
 * alone or told to reload. Logout and hiding chat rooms act on presenters found by tag rather than
 * on state held here.
 */
package com.obverel.showtime.vipercomponent.user.userrouter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.vipercomponent.chat.ChatPresenter;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListPresenter;
import com.obverel.showtime.vipercomponent.user.UserPresenter;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.UserView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmationView;
import com.obverel.showtime.vipercomponent.user.userview.DeletionConfirmedView;
import com.obverel.showtime.vipercomponent.user.userview.UpdateProfileView;

public class UserRouterImpl implements UserRouter {
    private final ChatStore                 mChatStore;
    private final ChatBuilder               mChatBuilder;
    private final InTheatreListBuilder      mInTheatreListBuilder;
    private final SeasonBuilder             mSeasonBuilder;
    private final TicketListBuilder         mTicketListBuilder;
    private final TosPopUpBuilder           mTosPopUpBuilder;
    private final WishListBuilder           mWishListBuilder;
    /**
     * Every duplicate check in this class goes through this finder, so its lookups by tag decide
     * whether a view or module gets created again.
     */
    private final ModuleComponentFinder     mModuleComponentFinder;
    private final ModuleManager             mModuleManager;
    private final DialogProvider            mDialogProvider;
    private final PermissionProvider        mPermissionProvider;
    private final PictureProvider           mPictureProvider;

    public UserRouterImpl(ChatStore chatStore,
                          ChatBuilder chatBuilder,
                          InTheatreListBuilder inTheatreListBuilder,
                          SeasonBuilder seasonBuilder,
                          TicketListBuilder ticketListBuilder,
                          TosPopUpBuilder tosPopUpBuilder,
                          WishListBuilder wishListBuilder,
                          ModuleComponentFinder moduleComponentFinder,
                          ModuleManager moduleManager,
                          DialogProvider dialogProvider,
                          PermissionProvider permissionProvider,
                          PictureProvider pictureProvider) {
        mChatStore = chatStore;
        mChatBuilder = chatBuilder;
        mInTheatreListBuilder = inTheatreListBuilder;
        mSeasonBuilder = seasonBuilder;
        mTicketListBuilder = ticketListBuilder;
        mTosPopUpBuilder = tosPopUpBuilder;
        mWishListBuilder = wishListBuilder;
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mDialogProvider = dialogProvider;
        mPermissionProvider = permissionProvider;
        mPictureProvider = pictureProvider;
    }

    @Override
    public void showCamera(boolean show) {
        mPictureProvider.showCamera(show);
    }

    @Override
    public void showGallery(boolean show) {
        mPictureProvider.showGallery(show);
    }

    @Override
    public void showUpdateProfile() {
        // If the update-profile view is already attached, a second tap returns early instead of
        // pushing another copy. The delete and choose-picture methods below use the same guard.
        if (mModuleComponentFinder.getView(UpdateProfileView.TAG) != null) {
            return;
        }

        mModuleManager.showModuleView(ModuleView.UPDATE_PROFILE, ViewAnimation.BOTTOM_UP, new Bundle());
    }

    @Override
    public void showDeleteProfile() {
        if (mModuleComponentFinder.getView(DeletionConfirmationView.TAG) != null) {
            return;
        }

        mModuleManager.showModuleView(ModuleView.DELETE_PROFILE, ViewAnimation.RIGHT_TO_LEFT, new Bundle());
    }

    @Override
    public void showDeleteProfileConfirmed() {
        if (mModuleComponentFinder.getView(DeletionConfirmedView.TAG) != null) {
            return;
        }

        mModuleManager.showModuleView(ModuleView.DELETE_PROFILE_CONFIRMED, ViewAnimation.BOTTOM_UP, new Bundle());
    }

    @Override
    public void showUpdatePicture(String pictureChoiceProviderTag) {
        if (mModuleComponentFinder.getView(ChoosePictureView.TAG) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only the picture-choice tag goes into the bundle, under this literal key, so any code
        // reading the bundle must use the identical string.
        bundle.putString("pictureChoiceProviderTag", pictureChoiceProviderTag);

        mModuleManager.showModuleView(ModuleView.CHOOSE_PICTURE, ViewAnimation.BOTTOM_UP, bundle);
    }

    @Override
    public void showLogout() {
        // This only puts up the confirmation dialog; the cleanup itself is in logout().
        mDialogProvider.showDialog(DialogHandler.Operation.SHOW, DialogHandler.Type.LOGOUT_DIALOG);
    }

    @Override
    public void logout() {
        // The -1 here must match the -1 that showWishList passes to getPresenterTag and
        // getViewTag, or this lookup will not find the presenter that showWishList started.
        final CardListPresenter wishListPresenter = (CardListPresenter) mModuleComponentFinder.getPresenter(mWishListBuilder.getPresenterTag(-1));
        // The result is null when the wish-list module was never activated, and then there is
        // nothing to hide.
        if (wishListPresenter != null) {
            wishListPresenter.hideWishList();
        }

        // Chats and comments are cleared whether or not a wish-list presenter was found.
        mChatStore.clearChats();
        mChatStore.clearComments();
    }

    @Override
    public void showWishList() {
        // With no user view attached, the method returns before showing or activating anything.
        if (mModuleComponentFinder.getView(UserView.TAG) == null) {
            return;
        }

        Bundle moduleViewArguments = new Bundle();
        moduleViewArguments.putInt("itemId", -1);
        // The view is requested with no animation before the presenter check. Once the presenter
        // exists, later calls only re-show the view and skip activation.
        mModuleManager.showModuleView(ModuleView.WISH_LIST, null, moduleViewArguments);

        if (mModuleComponentFinder.getPresenter(mWishListBuilder.getPresenterTag(-1)) != null) {
            return;
        }
        // Each argument uses -1 as the item id and the builder's view tag for -1, which ties the
        // new presenter to the view shown above.
        Bundle activityStartArguments = new Bundle();
        activityStartArguments.putInt("itemId", -1);
        activityStartArguments.putString("itemTag", "_favourites");
        activityStartArguments.putInt("itemType", -1);
        activityStartArguments.putString("modulePrimaryViewTag", mWishListBuilder.getViewTag(-1));
        activityStartArguments.putSerializable("cardListType", CardList.Type.WISH_LIST);
        mModuleManager.activateModule(Module.WISH_LIST, null, activityStartArguments);
    }

    @Override
    public void showSeasonList() {
        final Fragment userView = mModuleComponentFinder.getView(UserView.TAG);
        if (userView == null) {
            return;
        }

        // The season list view is added only when the user view's child fragment manager has no
        // fragment under the builder's list tag, so calling again does not add it twice.
        if (userView.getChildFragmentManager().findFragmentByTag(mSeasonBuilder.getListViewTag()) == null) {
            mModuleManager.showModuleView(ModuleView.SEASON_LIST, null, null);
        }

        // If the season presenter already exists, it is cast to ContentSupplier and told to
        // reload. Otherwise the SEASON module is activated to create it.
        final ContentSupplier contentSupplier = (ContentSupplier) mModuleComponentFinder.getPresenter(mSeasonBuilder.getPresenterTag());
        if (contentSupplier != null) {
            contentSupplier.loadContent();
        } else {
            mModuleManager.activateModule(Module.SEASON, null, null, null);
        }
    }

    @Override
    public void showInTheatreList() {
        final Fragment userView = mModuleComponentFinder.getView(UserView.TAG);
        if (userView == null) {
            return;
        }

        // The value -3 is used for the view tag, the view's item id, the presenter lookup and the
        // activation arguments. Changing one of them without the others breaks the duplicate
        // checks.
        if (userView.getChildFragmentManager().findFragmentByTag(mInTheatreListBuilder.getViewTag(-3)) == null) {
            Bundle moduleViewArguments = new Bundle();
            moduleViewArguments.putInt("itemId", -3);
            mModuleManager.showModuleView(ModuleView.IN_THEATRE_LIST, null, moduleViewArguments);

        }

        if (mModuleComponentFinder.getPresenter(mInTheatreListBuilder.getPresenterTag(-3)) != null) {
            return;
        }
        Bundle activityArguments = new Bundle();
        activityArguments.putInt("itemId", -3);
        activityArguments.putSerializable("cardListType", CardList.Type.IN_THEATRE);

        // This is reached only when no in-theatre presenter exists under the -3 tag, so an
        // existing presenter is kept as it is, without reloading.
        mModuleManager.activateModule(Module.IN_THEATRE_LIST, null, null, activityArguments);
    }

    @Override
    public void showChatRooms(String socialId) {
        final Fragment userView = mModuleComponentFinder.getView(UserView.TAG);
        if (userView == null) {
            return;
        }

        // As with the other lists, the chat list view is added only when it is not already a child
        // of the user view.
        if (userView.getChildFragmentManager().findFragmentByTag(mChatBuilder.getListViewTag()) == null) {
            mModuleManager.showModuleView(ModuleView.CHAT_LIST, null, new Bundle());
        }

        // There are three cases. If the user presenter exists and no chat presenter does, the CHAT
        // module is activated. If a chat presenter exists, it is reused to restart polling, reload
        // and, when a social id is given, open that chat. If neither presenter exists, nothing
        // more happens.
        final Fragment userPresenter = mModuleComponentFinder.getPresenter(UserPresenter.TAG);
        final String presenterTag = mChatBuilder.getPresenterTag();
        Fragment chatPresenter = mModuleComponentFinder.getPresenter(presenterTag);
        if (userPresenter != null && chatPresenter == null) {
            Bundle arguments = new Bundle();
            // A null or empty socialId is left out of the bundle, so the chat module starts
            // without a specific conversation.
            if (!TextUtils.isEmpty(socialId)) {
                arguments.putString("socialId", socialId);
            }
            mModuleManager.activateModule(Module.CHAT, null, null, arguments);
        } else if (chatPresenter != null) {
            ((ChatPresenter) chatPresenter).startChatDetailPolling();

            ((ChatPresenter) chatPresenter).loadContent();

            // Detail opens only for a non-empty socialId; an empty one still restarts polling and
            // reloads the list.
            if (!TextUtils.isEmpty(socialId)) {
                ((ChatPresenter) chatPresenter).showChatDetail(socialId);
            }
        }
    }

    @Override
    public void showTicketList() {
        final Fragment userView = mModuleComponentFinder.getView(UserView.TAG);
        if (userView == null) {
            return;
        }

        if (userView.getChildFragmentManager().findFragmentByTag(mTicketListBuilder.getViewTag()) == null) {
            mModuleManager.showModuleView(ModuleView.TICKET_LIST, null, null);
        }

        // As with the in-theatre list, an existing ticket-list presenter is left untouched and not
        // reloaded.
        if (mModuleComponentFinder.getPresenter(mTicketListBuilder.getPresenterTag()) != null) {
            return;
        }

        mModuleManager.activateModule(Module.TICKET_LIST, null, null, null);
    }

    @Override
    public void showTosPopUp() {
        // This check uses the presenter tag from createPresenterTag, not a view tag. When the
        // presenter is already there, the pop-up is not activated again.
        if (mModuleComponentFinder.getPresenter(mTosPopUpBuilder.createPresenterTag()) == null) {
            mModuleManager.activateModule(Module.TOS_POPUP, ViewAnimation.BOTTOM_UP, new Bundle());
        }
    }

    @Override
    public void showPrivacyPolicy(String privacyPolicy) {
        // The privacy-policy text goes into the bundle only when no privacy-policy view is
        // attached yet.
        if (mModuleComponentFinder.getView(PrivacyPolicyView.TAG) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("privacyPolicy", privacyPolicy);
        mModuleManager.showModuleView(ModuleView.PRIVACY_POLICY, ViewAnimation.BOTTOM_UP, bundle);
    }

    @Override
    public void hideChatRooms() {
        // This is the counterpart of the polling that showChatRooms restarts. When no chat
        // presenter is found, there is nothing to stop and the call does nothing.
        ChatPresenter chatPresenter = (ChatPresenter) mModuleComponentFinder.getPresenter(
                mChatBuilder.getPresenterTag());
        if (chatPresenter != null) {
            chatPresenter.stopChatDetailPolling();
        }
    }

    @Override
    public void removeUserModuleForPurchase() {
        // Deactivating the USER module removes this whole user flow, views included.
        mModuleManager.deactivateModule(Module.USER, false);
    }

    @Override
    public void closeUpdateProfile() {
        // The close methods hide the named module view with the same false flag and do not check
        // whether it is currently shown.
        mModuleManager.hideModuleView(ModuleView.UPDATE_PROFILE, false);
    }

    @Override
    public void closeDeleteProfile() {
        mModuleManager.hideModuleView(ModuleView.DELETE_PROFILE, false);
    }

    @Override
    public void closeUpdatePicture() {
        mModuleManager.hideModuleView(ModuleView.CHOOSE_PICTURE, false);
    }

    @Override
    public void closeCropPicture() {
        mModuleManager.hideModuleView(ModuleView.CROP_PICTURE, false);
    }

    /**
     * This and the methods below pass straight to the dialog and permission providers, with no
     * duplicate checks of their own.
     */
    @Override
    public void showAlertDialog(String errorMessage) {
        mDialogProvider.showAlertDialog(errorMessage);
    }

    @Override
    public void showProgressDialog() {
        mDialogProvider.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mDialogProvider.dismissProgressDialog();
    }

    @Override
    public void askPermission(String permission, int requestCode) {
        mPermissionProvider.askPermission(permission, requestCode);
    }
}
