/*
 * Declares the Dagger component that fills the injectable members of a SeasonPresenterImpl,
 * drawing on SeasonModule bindings plus what MainActivityComponent exposes.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.SeasonPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = SeasonModule.class)
public interface SeasonComponent {

    void inject(SeasonPresenterImpl presenter);

}
