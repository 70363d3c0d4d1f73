/*
 * Adapts AdvertisingModule.provideInteractor to Dagger's Factory interface. The constructor, or
 * create, stores the module and the two store providers without calling them. Each get call then
 * pulls values from those providers, passes them to the module and rejects a null result.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertisingModule_ProvideInteractorFactory implements Factory<AdvertisingInteractor> {
  private final AdvertisingModule module;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  public AdvertisingModule_ProvideInteractorFactory(
      AdvertisingModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
  }

  @Override
  public AdvertisingInteractor get() {
    // The stores are fetched only now, so their providers decide whether calls share instances; a
    // null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInteractor(contentStoreProvider.get(), settingStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingInteractor> create(
      AdvertisingModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    return new AdvertisingModule_ProvideInteractorFactory(module, contentStoreProvider, settingStoreProvider);
  }
}
