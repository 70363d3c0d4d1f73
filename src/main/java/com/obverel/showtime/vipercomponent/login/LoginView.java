/*
 * View contract for the login screen: it draws a LoginViewModel and supports transition
 * animations, and TAG holds the interface's simple name.
 */
package com.obverel.showtime.vipercomponent.login;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.login.loginview.model.LoginViewModel;

/**
 * LoginView interface
 *
 */
public interface LoginView extends TransitionAnimator {

    static String createTag() {
        return LoginView.class.getSimpleName();
    }

    String TAG = createTag();

    void renderViewModel(LoginViewModel loginViewModel);
}
