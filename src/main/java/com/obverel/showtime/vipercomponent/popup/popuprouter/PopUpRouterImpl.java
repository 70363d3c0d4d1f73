/*
 * Carries out the navigation and side effects a pop-up asks for. It opens detail modules through
 * the module manager with argument bundles keyed by "modelId" and "moduleType", and closes the
 * pop-up module that matches a pop-up type. Dialogs, permission requests and media downloads go to
 * the injected providers. All collaborators arrive through the constructor and are kept in final
 * fields, so the router keeps no other state of its own.
 */
package com.obverel.showtime.vipercomponent.popup.popuprouter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import com.obverel.juice.service.location.LocationManager;
import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.di.CardDetailModule;
import com.obverel.showtime.di.PopUpModule;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.vipercomponent.list.CardListPresenter;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

public class PopUpRouterImpl implements PopUpRouter {

    private final WishListBuilder mWishListBuilder;
    private final ModuleComponentFinder mModuleComponentFinder;
    private final ModuleManager mModuleManager;
    private final ContentDownloadProvider mContentDownloadProvider;
    private final ActivityActionProvider mActivityActionProvider;
    private final DialogProvider mDialogProvider;
    private final PermissionProvider mPermissionProvider;
    private final ProfileUpdateProvider mProfileUpdateProvider;

    public PopUpRouterImpl(WishListBuilder wishListBuilder, ModuleComponentFinder moduleComponentFinder, ModuleManager moduleManager, ActivityActionProvider activityActionProvider, ContentDownloadProvider contentDownloadProvider, DialogProvider dialogProvider, PermissionProvider permissionProvider, ProfileUpdateProvider profileUpdateProvider) {
        this.mWishListBuilder = wishListBuilder;
        this.mModuleComponentFinder = moduleComponentFinder;
        this.mModuleManager = moduleManager;
        this.mContentDownloadProvider = contentDownloadProvider;
        this.mActivityActionProvider = activityActionProvider;
        this.mDialogProvider = dialogProvider;
        this.mPermissionProvider = permissionProvider;
        this.mProfileUpdateProvider = profileUpdateProvider;
    }

    /**
     * Opens the card detail module sliding in from the right, passing the id, the CARD_DETAIL type
     * and a fromDeepLink flag set to true.
     */
    @Override
    public void displayCardDetailFromPopUp(String modelId) {
        Bundle bundle = new Bundle();
        bundle.putString("modelId", modelId);
        bundle.putSerializable("moduleType", CardDetailModule.Type.CARD_DETAIL);
        bundle.putBoolean("fromDeepLink", true);

        mModuleManager.activateModule(
                Module.CARD_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                bundle
        );
    }

    /**
     * Same path as card detail but for tours; no fromDeepLink entry is put in the bundle, so the
     * module gets only the id and the TOUR_DETAIL type.
     */
    @Override
    public void displayTourDetailFromPopUp(String modelId) {
        Bundle bundle = new Bundle();
        bundle.putString("modelId", modelId);
        bundle.putSerializable("moduleType", CardDetailModule.Type.TOUR_DETAIL);

        mModuleManager.activateModule(
                Module.TOUR_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                bundle
        );
    }

    /**
     * Panel calendar variant: like card detail it sets fromDeepLink to true, here with the
     * PANEL_CARD_DETAIL type and module.
     */
    @Override
    public void displayPanelCalendarDetailFromPopUp(String modelId) {
        Bundle bundle = new Bundle();
        bundle.putString("modelId", modelId);
        bundle.putSerializable("moduleType", CardDetailModule.Type.PANEL_CARD_DETAIL);
        bundle.putBoolean("fromDeepLink", true);

        mModuleManager.activateModule(
                Module.PANEL_CARD_DETAIL,
                ViewAnimation.RIGHT_TO_LEFT,
                bundle
        );
    }

    /**
     * Maps the pop-up type to the module to close. For PUSH, dismissHierarchy true asks the module
     * manager to deactivate all modules by the PUSH_POPUP example, and false closes a single one.
     * IN_APP_DISCLOSURE and CONTENT_DOWNLOAD close their own modules. Any other type, including
     * null, falls to the final branch and closes the terms-of-service pop-up.
     */
    @Override
    public void dismissPopUp(PopUpModule.Type type, boolean dismissHierarchy) {
        if (type == PopUpModule.Type.PUSH) {
            if (dismissHierarchy) {
                mModuleManager.deactivateAllModulesByExample(
                        Module.PUSH_POPUP,
                        false
                );
            } else {
                mModuleManager.deactivateModule(
                        Module.PUSH_POPUP,
                        false
                );
            }
        }
        else if(type == PopUpModule.Type.IN_APP_DISCLOSURE) {
            mModuleManager.deactivateModule(Module.IN_APP_DISCLOSURE_POPUP, false);
        }
        else if(type == PopUpModule.Type.CONTENT_DOWNLOAD) {
            mModuleManager.deactivateModule(Module.CONTENT_DOWNLOAD_POPUP, false);
        }
        else {
            mModuleManager.deactivateModule(Module.TOS_POPUP, false);
        }
    }

    @Override
    public void dismissPopUpForLogout() {
        // Closes the terms pop-up first, then hides the wish list through its presenter; the
        // lookup may yield null, so the cast result is checked before use.
        mModuleManager.deactivateModule(Module.TOS_POPUP, false);

        CardListPresenter cardListPresenter = (CardListPresenter) mModuleComponentFinder.getPresenter(mWishListBuilder.getPresenterTag(-1));

        if (cardListPresenter != null ) {
            cardListPresenter.hideWishList();
        }

        // When a user presenter is registered the router navigates back through the activity;
        // otherwise it asks the profile provider to update the profile instead.
        if (mModuleComponentFinder.getPresenter(UserPresenter.TAG) != null) {
            mActivityActionProvider.goBack();
        } else {
            mProfileUpdateProvider.updateProfile();
        }
    }

    @Override
    public void displayPrivacyPolicy(String privacyPolicy) {
        // Returns early when a privacy policy view is already found, so a repeated request does
        // not stack a second copy.
        if (mModuleComponentFinder.getView(PrivacyPolicyView.TAG) != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("privacyPolicy", privacyPolicy);

        mModuleManager.showModuleView(
                ModuleView.PRIVACY_POLICY,
                ViewAnimation.BOTTOM_UP,
                bundle
        );
    }

    @Override
    public void showAlertDialog(String message) {
        mDialogProvider.showAlertDialog(message);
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
    public void askLocationPermissions(boolean requestBluetoothScan) {
        // On Android 12 (API 31, S) and later, a Bluetooth-scan request asks for BLUETOOTH_SCAN;
        // on older versions, or when no scan is requested, fine location is asked instead. For
        // example, requestBluetoothScan true on API 30 still asks for ACCESS_FINE_LOCATION.
        if (requestBluetoothScan && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionProvider.askPermission(
                    Manifest.permission.BLUETOOTH_SCAN,
                    LocationManager.BLUETOOTH_SCAN_REQUEST_CODE
            );
        } else {
            mPermissionProvider.askPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    LocationManager.ACCESS_FINE_LOCATION_REQUEST_CODE
            );
        }
    }

    @Override
    public void downloadTourMedia() {
        mContentDownloadProvider.updateTourStorage();
    }
}
