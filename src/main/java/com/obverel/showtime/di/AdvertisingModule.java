/*
 * Supplies the advertising interactor and view-model factory for the FragmentScope
 * AdvertisingComponent. The interactor is built from a ContentStore and a SettingStore that the
 * parent graph must already provide.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;
import com.obverel.showtime.vipercomponent.advertising.advertisinginteractor.AdvertisingInteractorImpl;
import com.obverel.showtime.vipercomponent.advertising.advertsisingviewmodelfactory.AdvertisingViewModelFactoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AdvertisingModule {

    /**
     * FragmentScope makes a component build this at most once and hand the same interactor to
     * every injection it performs.
     */
    @FragmentScope
    @Provides
    public AdvertisingInteractor provideInteractor(ContentStore contentStore, SettingStore settingStore) {
        return new AdvertisingInteractorImpl(contentStore, settingStore);
    }

    @FragmentScope
    @Provides
    public AdvertisingViewModelFactory provideViewModelFactory() {
        return new AdvertisingViewModelFactoryImpl();
    }
}
