package com.obverel.showtime.vipercomponent.user;

import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.common.util.Constants;

/**
 * This interface describes a router for the {@link UserView}.
 * <p>
 */
public interface UserRouter extends PictureProvider {

    /**
     * A fixed literal rather than the class name, so it survives renaming.
     */
    String TAG = "UserRouter";

    /**
     * Taken from a shared counter when the interface initializes, so the value depends on
     * initialization order. Compare it only with this constant, never with a hard-coded number.
     */
    int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    /**
     * Make the app try to log the user out.
     */
    void showLogout();

    void logout();

    void removeUserModuleForPurchase();

    /**
     * Make the app show the wish list fragment.
     */
    void showWishList();

    /**
     * Make the app show the IN THEATRE list fragment.
     */
    void showInTheatreList();

    /**
     * Make the app show the my tickets list fragment.
     */
    void showTicketList();

    /**
     * Make the app show the season list fragment.
     */
    void showSeasonList();

    void showPrivacyPolicy(String privacyPolicyUrl);

    void showTosPopUp();

    void showChatRooms(String chatRoomId);

    void hideChatRooms();

    void showUpdatePicture(String imageLocalPath);

    void closeUpdatePicture();

    void showUpdateProfile();

    void closeUpdateProfile();

    void showDeleteProfile();

    void closeDeleteProfile();

    void closeCropPicture();

    void showDeleteProfileConfirmed();

    void showProgressDialog();

    void dismissProgressDialog();

    void showAlertDialog(String alertMessage);

    /**
     * Redeclared here so routers implement the permission request themselves. Results come back
     * through the request code passed in.
     */
    @Override 
    void askPermission(String permission, int requestCode);

}
