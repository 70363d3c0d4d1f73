package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.ListMapPresenterImpl;

import dagger.Component;

/**
 * Fragment-scoped component on MainActivityComponent that injects ListMapPresenterImpl.
 */
@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {ListMapModule.class})
public interface ListMapComponent {
    void inject(ListMapPresenterImpl presenter);
}
