/*
 * Declares the Dagger component that injects the members of a SeatsPresenterImpl, using
 * SeatsModule bindings together with those exposed by MainActivityComponent.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.SeatsPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = SeatsModule.class)
public interface SeatsComponent {
    void inject(SeatsPresenterImpl presenter);
}
