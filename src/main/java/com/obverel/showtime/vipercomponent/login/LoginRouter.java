/*
 * Navigation contract for the login screen, adding login and permission roles. It shows and closes
 * the email confirmation, registration, validation and password-change forms, shows alerts, opens
 * the privacy policy at a given URL, and shows or dismisses a progress dialog.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.PermissionProvider;

/**
 * LoginRouter interface
 *
 */
public interface LoginRouter extends LoginProvider, PermissionProvider {

    String TAG = LoginRouter.class.getSimpleName();

    void showAlertDialog(String message);

    void showEmailConfirmationForm();

    void closeEmailConfirmationForm();

    void showRegistrationForm();

    void closeRegistrationForm();

    void showChangePasswordForm();

    void closePasswordChange();

    void showPrivacyPolicy(String privacyUrl);

    void showValidationForm();

    void closeValidationForm();

    void showProgressDialogImmediate();

    void dismissProgressDialog();
}
