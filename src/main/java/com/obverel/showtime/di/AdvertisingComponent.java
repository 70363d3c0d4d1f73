/*
 * Dagger component that injects AdvertisingPresenterImpl using AdvertisingModule bindings, and
 * takes everything else from the MainActivityComponent instance it depends on.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.AdvertisingPresenterImpl;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = {AdvertisingModule.class})
public interface AdvertisingComponent {
    public void inject(AdvertisingPresenterImpl presenter);
}
