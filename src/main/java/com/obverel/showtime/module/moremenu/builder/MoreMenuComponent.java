/*
 * Declares the FragmentScope component that injects a MoreMenuPresenterImpl, taking services from
 * MainActivityComponent and bindings from MoreMenuModule.
 */
package com.obverel.showtime.module.moremenu.builder;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.module.moremenu.presenter.MoreMenuPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(
        dependencies = MainActivityComponent.class,
        modules = MoreMenuModule.class
)
public interface MoreMenuComponent {
    void inject(MoreMenuPresenterImpl presenter);
}
