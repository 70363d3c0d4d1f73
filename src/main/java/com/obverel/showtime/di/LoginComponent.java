/*
 * Dagger component at fragment scope that combines MainActivityComponent's exposed bindings with
 * LoginModule, injecting into LoginPresenterImpl.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.login.loginpresenter.LoginPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = {MainActivityComponent.class}, modules = LoginModule.class)
public interface LoginComponent
{
    void inject(LoginPresenterImpl loginPresenter);
}
