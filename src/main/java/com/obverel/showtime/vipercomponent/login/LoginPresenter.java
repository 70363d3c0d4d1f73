/*
 * Presenter contract for the login screen. It combines the login and content-supplying roles with
 * user actions and with the opening and closing of the confirmation, registration, validation and
 * password-change forms.
 */
package com.obverel.showtime.vipercomponent.login;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.LoginProvider;

/**
 * LoginPresenter interface
 *
 */
public interface LoginPresenter extends LoginProvider, ContentSupplier {

    /**
     * TAG is built by this static method, so it always equals the interface's simple name.
     */
    static String createTag() {
        return LoginPresenter.class.getSimpleName();
    }

    String TAG = createTag();

    void login(String username, String password);

    void loginFromFacebook();

    void loginFromTwitter();

    void logout();

    void register(Bundle args);

    void validate(String identifier);

    void showEmailConfirmationForm();

    void closeEmailConfirmationForm();

    void showRegistrationForm();

    void closeRegistrationForm();

    void confirmEmail(String confirmCode);

    void changePassword(Bundle args);

    void showPrivacyPolicy();

    void closeValidationForm();

    void closePasswordChange();
}
