/*
 * Turns the login flow's navigation requests into calls on the module manager. These calls
 * activate the login or user module, or show or hide the registration, validation, email
 * confirmation, password change and privacy policy views. Show methods first ask the component
 * finder for an existing presenter or view by its TAG and return early if one is found, so
 * repeated calls do not stack duplicates. Close methods hide their view without that check. Alert
 * and progress dialogs and permission requests are passed unchanged to the dialog and permission
 * providers.
 */
package com.obverel.showtime.vipercomponent.login.loginrouter;

import android.os.Bundle;

import com.obverel.showtime.R;
import com.obverel.showtime.app.navigation.Module;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.view.privacypolicy.PrivacyPolicyView;
import com.obverel.showtime.vipercomponent.login.LoginPresenter;
import com.obverel.showtime.vipercomponent.login.LoginRouter;
import com.obverel.showtime.vipercomponent.login.loginview.EmailConfirmationView;
import com.obverel.showtime.vipercomponent.login.loginview.PasswordChangeView;
import com.obverel.showtime.vipercomponent.login.loginview.RegistrationView;
import com.obverel.showtime.vipercomponent.login.loginview.ValidationView;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

/**
 * Login routing implementation
 */

public class LoginRouterImpl implements LoginRouter {

    private ModuleComponentFinder mModuleComponentFinder;
    private ModuleManager mModuleManager;
    private DialogProvider mDialogProvider;
    private PermissionProvider mPermissionProvider;

    public LoginRouterImpl(ModuleComponentFinder moduleComponentFinder,
                           ModuleManager moduleManager,
                           DialogProvider dialogProvider,
                           PermissionProvider permissionProvider) {
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mDialogProvider = dialogProvider;
        mPermissionProvider = permissionProvider;
    }

    @Override
    public void showLogin() {
        // A registered login presenter means the login module is already active, so a second
        // activation is skipped.
        if (mModuleComponentFinder.getPresenter(LoginPresenter.TAG) != null) {
            // already displayed
            return;
        }

        // No argument bundles are passed to the login module, unlike the user module in
        // showUserArea, which gets two empty ones.
        mModuleManager.activateModule(Module.LOGIN,
                ViewAnimation.RIGHT_TO_LEFT,
                null,
                null);
    }

    @Override
    public void showRegistrationForm() {
        if (mModuleComponentFinder.getView(RegistrationView.TAG) != null) {
            // already displayed
            return;
        }

        // The form views receive an empty bundle; only the privacy policy view carries data.
        Bundle args = new Bundle();
        mModuleManager.showModuleView(ModuleView.REGISTRATION, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showValidationForm() {
        if (mModuleComponentFinder.getView(ValidationView.TAG) != null) {
            // already displayed
            return;
        }

        Bundle args = new Bundle();
        mModuleManager.showModuleView(ModuleView.VALIDATION, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showEmailConfirmationForm() {
        if (mModuleComponentFinder.getView(EmailConfirmationView.TAG) != null) {
            // already displayed
            return;
        }

        Bundle args = new Bundle();
        mModuleManager.showModuleView(ModuleView.EMAIL_CONFIRMATION, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showChangePasswordForm() {
        if (mModuleComponentFinder.getView(PasswordChangeView.TAG) != null) {
            // already displayed
            return;
        }

        Bundle args = new Bundle();
        mModuleManager.showModuleView(ModuleView.PASSWORD_CHANGE, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void showPrivacyPolicy(String content) {
        // While a privacy policy view is displayed, a call with different content is ignored.
        if (mModuleComponentFinder.getView(PrivacyPolicyView.TAG) != null) {
            return;
        }

        Bundle args = new Bundle();
        // The text travels under the key privacyPolicy; a null content is stored as null.
        args.putString("privacyPolicy", content);
        mModuleManager.showModuleView(ModuleView.PRIVACY_POLICY, ViewAnimation.BOTTOM_UP, args);
    }

    @Override
    public void closeEmailConfirmationForm() {
        // Hides the view without checking whether it is shown; all four close methods pass the
        // same false flag.
        mModuleManager.hideModuleView(ModuleView.EMAIL_CONFIRMATION, false);
    }

    @Override
    public void closePasswordChange() {
        mModuleManager.hideModuleView(ModuleView.PASSWORD_CHANGE, false);
    }

    @Override
    public void closeRegistrationForm() {
        mModuleManager.hideModuleView(ModuleView.REGISTRATION, false);
    }

    @Override
    public void closeValidationForm() {
        mModuleManager.hideModuleView(ModuleView.VALIDATION, false);
    }

    @Override
    public void showUserArea(boolean animated) {
        // Login is deactivated before the user presenter check, so login is left even when the
        // user area is already present and no new activation follows.
        mModuleManager.deactivateModule(Module.LOGIN, true);

        if (mModuleComponentFinder.getPresenter(UserPresenter.TAG) != null) {
            return;
        }

        // Example: showUserArea(false) leaves enter at 0, so only the exit and pop animations get
        // resources; showUserArea(true) uses slide_in_right for enter.
        int enterAnimationResId = 0;
        if (animated) {
            enterAnimationResId = R.anim.slide_in_right;
        }

        ViewAnimation customAnimation = new ViewAnimation.Builder()
                .enter(enterAnimationResId)
                .exit(R.anim.slide_out_left)
                .popEnter(R.anim.slide_in_left)
                .popExit(R.anim.slide_out_right)
                .build();
        // Both argument bundles are fresh and empty.
        mModuleManager.activateModule(Module.USER, customAnimation, new Bundle(), new Bundle());
    }

    @Override
    public void showAlertDialog(String message) {
        mDialogProvider.showAlertDialog(message);
    }

    @Override
    public void showProgressDialogImmediate() {
        mDialogProvider.showProgressDialogImmediate();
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
