/*
 * Carries out the chat module's navigation and dialog requests by handing each one to an injected
 * collaborator. The module manager shows, hides or activates screens, and the component finder
 * looks up presenters and views that are already registered. The dialog, permission and picture
 * providers take their own requests unchanged. The picture chooser and the gallery are opened only
 * when the finder reports no existing view with their tag, which stops a second copy from being
 * stacked on the first.
 */
package com.obverel.showtime.vipercomponent.chat.chatrouter;

import android.os.Bundle;

import com.obverel.showtime.R;
import com.obverel.showtime.app.DialogHandler;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.view.ChoosePictureView;
import com.obverel.showtime.common.widget.alert.model.AlertDialogData;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.chat.chatview.ChatDetailGalleryView;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

public class ChatRouterImpl implements ChatRouter {

    private ModuleComponentFinder mModuleComponentFinder;
    private ModuleManager mModuleManager;
    private DialogProvider mDialogProvider;
    private PermissionProvider mPermissionProvider;
    private PictureProvider mPictureProvider;

    public ChatRouterImpl(final ModuleComponentFinder moduleComponentFinder,
                          final ModuleManager moduleManager,
                          final DialogProvider dialogProvider,
                          final PermissionProvider permissionProvider,
                          final PictureProvider pictureProvider) {
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mDialogProvider = dialogProvider;
        mPermissionProvider = permissionProvider;
        mPictureProvider = pictureProvider;
    }


    @Override
    public void showChatDetail() {
        // Opens the detail screen with a right-to-left slide and no arguments; which chat it shows
        // is not passed through here.
        mModuleManager.showModuleView(ModuleView.CHAT_DETAIL, ViewAnimation.RIGHT_TO_LEFT, null);
    }

    @Override
    public void showUnreadChatCount(int count) {
        // The count reaches the user presenter only if one is registered under its tag; otherwise
        // it is dropped without error.
        UserPresenter presenter = (UserPresenter) mModuleComponentFinder.getPresenter(UserPresenter.TAG);

        if (presenter != null) {
            presenter.showUnreadChatCount(count);
        }
    }

    @Override
    public void showTimedReview() {
        // Slide-up animations are used for both enter cases and slide-down animations for both
        // exit cases, so forward and back navigation look the same.
        ViewAnimation viewAnim = new ViewAnimation.Builder()
                .enter(R.anim.slide_in_up)
                .exit(R.anim.slide_out_down)
                .popEnter(R.anim.slide_in_up)
                .popExit(R.anim.slide_out_down)
                .build();

        // Unlike the other show methods, this activates a whole module instead of showing a single
        // module view.
        mModuleManager.activateModule(Module.TIMED_REVIEW, viewAnim, null, null);
    }

    @Override
    public void showChoosePicture(String pictureChoiceProviderTag) {
        // If a choose-picture view is already registered the call does nothing. Otherwise a new
        // one opens with the caller's tag in its arguments under the key pictureChoiceProviderTag.
        ChoosePictureView choosePictureView = (ChoosePictureView) mModuleComponentFinder.getView(ChoosePictureView.TAG);

        if (choosePictureView == null) {
            Bundle arguments = new Bundle();
            arguments.putString("pictureChoiceProviderTag", pictureChoiceProviderTag);

            mModuleManager.showModuleView(ModuleView.CHOOSE_PICTURE, ViewAnimation.BOTTOM_UP, arguments);
        }
    }

    @Override
    public void hideChoosePicture() {
        // The hide request goes out whether or not a choose-picture view is present; the false
        // flag is passed to the module manager as is.
        mModuleManager.hideModuleView(ModuleView.CHOOSE_PICTURE, false);
    }

    @Override
    public void askPermission(String permission, int requestCode) {
        // The request code is passed along so the permission result can be matched to this call.
        mPermissionProvider.askPermission(permission, requestCode);
    }

    @Override
    public void showChatDetailGallery(Bundle galleryArguments) {
        // Same guard as showChoosePicture: the gallery opens only when no view with its tag is
        // found, and the arguments bundle goes to the module manager unchanged.
        ChatDetailGalleryView galleryView = (ChatDetailGalleryView) mModuleComponentFinder.getView(ChatDetailGalleryView.TAG);

        if (galleryView == null) {
            mModuleManager.showModuleView(ModuleView.CHAT_DETAIL_GALLERY, ViewAnimation.BOTTOM_UP, galleryArguments);
        }
    }

    @Override
    public void showCamera(boolean expectResult) {
        // expectResult is forwarded as is, as in showGallery.
        mPictureProvider.showCamera(expectResult);
    }

    @Override
    public void showGallery(boolean expectResult) {
        mPictureProvider.showGallery(expectResult);
    }

    @Override
    public void showDialog(DialogHandler.Operation operation, DialogHandler.Type type) {
        mDialogProvider.showDialog(operation, type);
    }

    @Override
    public void showAlertDialog(AlertDialogData alertDialogData, final Bundle operationData) {
        mDialogProvider.showAlertDialog(alertDialogData, operationData);
    }

    @Override
    public void showAlertDialog(String message) {
        mDialogProvider.showAlertDialog(message);
    }

    /**
     * The progress dialog methods add no logic of their own; plain and immediate showing are
     * separate provider calls.
     */
    @Override
    public void showProgressDialog() {
        mDialogProvider.showProgressDialog();
    }

    @Override
    public void showProgressDialogImmediate() {
        mDialogProvider.showProgressDialogImmediate();
    }

    @Override
    public void dismissProgressDialog() {
        mDialogProvider.dismissProgressDialog();
    }
}
