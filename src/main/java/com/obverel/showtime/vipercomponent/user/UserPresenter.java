package com.obverel.showtime.vipercomponent.user;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.PermissionResultCallback;
import com.obverel.showtime.common.misc.PictureChoiceProvider;

/**
 * This interface describes a presenter for the {@link UserView}. Implementations of this interface
 * control all user interactions by using the {@link UserInteractor} to create {@link
 * com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel}s and updating
 * the {@link UserView}.
 * <p>
 */
public interface UserPresenter extends ContentSupplier, PictureChoiceProvider, PermissionResultCallback {

    /**
     * Built from the simple class name, so renaming the interface changes the tag.
     */
    String TAG = createTag();

    /**
     * Request code for logout. It must stay distinct from other request codes handled by the same
     * screen.
     */
    int LOGOUT_REQUEST = 1;

    static String createTag() {
        return UserPresenter.class.getSimpleName();
    }

    void showWishList();

    void showInTheatreList();

    void showTicketList();

    void showSeasonList();

    void showPrivacyPolicy();

    void showCamera();

    void showUpdateProfile();

    void showDeleteProfile();

    /**
     * The argument is the chat room ID to open.
     */
    void showChatRooms(String chatRoom);

    void hideChatRooms();

    void closeUpdateProfile();

    void closeDeleteProfile();

    void closeCropPicture();

    /**
     * Called by the {@link UserView} when it's 'wish list' tab has been selected.
     */
    void selectWishList();

    /**
     * Called by the {@link UserView} when it's 'IN THEATRE' tab has been selected.
     */
    void selectInTheatreList();

    /**
     * Called by the {@link UserView} when it's 'My Tickets' tab has been selected.
     */
    void selectTicketList();

    /**
     * Called by the {@link UserView} when it's 'seasons' tab has been selected.
     */
    void selectSeasonList();

    void updateProfile(Bundle updateProfileBundle);

    void updatePicture(Bundle updatePictureBundle);

    void deleteAccount();

    /**
     * Toggles whether the logout option is shown. It does not perform the logout.
     */
    void showLogout(boolean isVisible);

    void updateChatNotificationsSettings(boolean isEnabled);

    void showUnreadChatCount(int unreadChatCount);
}
