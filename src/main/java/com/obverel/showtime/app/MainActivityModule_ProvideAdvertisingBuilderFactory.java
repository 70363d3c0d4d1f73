/*
 * Adapts provideAdvertisingBuilder to Dagger's Factory. Every get() pulls a SettingStore from its
 * provider and calls the module method again, so this factory caches nothing and each call yields
 * a new AdvertisingBuilderImpl.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.advertising.AdvertisingBuilder;
import com.obverel.showtime.store.SettingStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAdvertisingBuilderFactory implements Factory<AdvertisingBuilder> {
  private final MainActivityModule module;
  private final Provider<SettingStore> settingStoreProvider;

  public MainActivityModule_ProvideAdvertisingBuilderFactory(MainActivityModule module, Provider<SettingStore> settingStoreProvider) {
    this.module = module;
    this.settingStoreProvider = settingStoreProvider;
  }

  @Override 
  public AdvertisingBuilder get() {
    // The setting store is fetched before the module method runs, so any failure in that provider
    // surfaces here first.
    AdvertisingBuilder result = module.provideAdvertisingBuilder(settingStoreProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AdvertisingBuilder> create(MainActivityModule module, Provider<SettingStore> settingStoreProvider) {
    return new MainActivityModule_ProvideAdvertisingBuilderFactory(module, settingStoreProvider);
  }
}
