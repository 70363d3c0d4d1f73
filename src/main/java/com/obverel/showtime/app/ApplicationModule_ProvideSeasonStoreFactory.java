/*
 * Produces a SeasonStore by asking the stored ContentStore provider for a store and passing it to
 * ApplicationModule.provideSeasonStore. The module and the provider are set once, through either
 * the constructor or create, and stay fixed for the life of the factory.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.SeasonStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSeasonStoreFactory implements Factory<SeasonStore> {
  private final ApplicationModule module;

  private final Provider<ContentStore> contentStoreProvider;

  public ApplicationModule_ProvideSeasonStoreFactory(
      ApplicationModule module, Provider<ContentStore> contentStoreProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
  }

  @Override
  public SeasonStore get() {
    // The ContentStore is fetched again on every call, before the module method runs; a null store
    // from the module ends in a NullPointerException, and no SeasonStore is cached here.
    return Preconditions.checkNotNull(
        module.provideSeasonStore(contentStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonStore> create(
      ApplicationModule module, Provider<ContentStore> contentStoreProvider) {
    return new ApplicationModule_ProvideSeasonStoreFactory(module, contentStoreProvider);
  }
}
