/*
 * Supplies a SeasonInteractor by fetching a SeasonManager, SeasonStore, ContentStore and
 * SettingStore from their providers and passing them to SeasonModule.provideInteractor, which
 * wraps them in a SeasonInteractorImpl. The constructor and create only record the module and the
 * providers. Every get call reads all four providers and calls the module again. A null return
 * from the module becomes a NullPointerException carrying the message shown.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeasonModule_ProvideInteractorFactory implements Factory<SeasonInteractor> {
  private final SeasonModule module;

  private final Provider<SeasonManager> seasonManagerProvider;

  private final Provider<SeasonStore> seasonStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  public SeasonModule_ProvideInteractorFactory(
      SeasonModule module,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<SeasonStore> seasonStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    this.module = module;
    this.seasonManagerProvider = seasonManagerProvider;
    this.seasonStoreProvider = seasonStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
  }

  @Override
  public SeasonInteractor get() {
    // The arguments follow the parameter order of SeasonModule.provideInteractor exactly: manager,
    // season store, content store, setting store. The providers are read in that same order, left
    // to right.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            seasonManagerProvider.get(),
            seasonStoreProvider.get(),
            contentStoreProvider.get(),
            settingStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonInteractor> create(
      SeasonModule module,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<SeasonStore> seasonStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    return new SeasonModule_ProvideInteractorFactory(
        module,
        seasonManagerProvider,
        seasonStoreProvider,
        contentStoreProvider,
        settingStoreProvider);
  }
}
