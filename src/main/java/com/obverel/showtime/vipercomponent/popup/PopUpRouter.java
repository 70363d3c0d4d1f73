package com.obverel.showtime.vipercomponent.popup;

import com.obverel.showtime.di.PopUpModule;

/**
 * A Router provides navigation to the Pop-Up module from other modules,
 * and is also responsible for user navigation within itself.
 */
public interface PopUpRouter {

    void downloadTourMedia();

    /**
     * The cancelled flag reports whether the user dismissed the pop-up without acting on it.
     */
    void dismissPopUp(PopUpModule.Type type, boolean cancelled);

    void dismissPopUpForLogout();

    void displayCardDetailFromPopUp(String itemId);

    void displayTourDetailFromPopUp(String itemId);

    void displayPanelCalendarDetailFromPopUp(String itemId);

    /**
     * When showRationale is true, the reason for the permission is explained before asking.
     */
    void askLocationPermissions(boolean showRationale);

    void showAlertDialog(String message);

    void displayPrivacyPolicy(String text);

    void showProgressDialog();

    void dismissProgressDialog();
}
