/*
 * Dagger component at fragment scope that combines MainActivityComponent's bindings with
 * MainMenuModule, injecting into MainMenuPresenterImpl.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.menu.mainmenupresenter.MainMenuPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = {MainActivityComponent.class}, modules = MainMenuModule.class)
public interface MainMenuComponent
{
    void inject(MainMenuPresenterImpl mainMenuPresenter);
}
