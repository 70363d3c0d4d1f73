/*
 * Builds a HistoryManager from a HistoryStore and a ContentStore, taken from two providers and
 * passed to ApplicationModule.provideHistoryManager. Both providers and the module are fixed at
 * construction, and get() repeats the whole lookup on each call. A null result is turned into a
 * NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.HistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHistoryManagerFactory
    implements Factory<HistoryManager> {
  private final ApplicationModule module;

  private final Provider<HistoryStore> historyStoreProvider;

  /**
   * Provider for the ContentStore that becomes the second argument of provideHistoryManager.
   */
  private final Provider<ContentStore> itemStoreProvider;

  public ApplicationModule_ProvideHistoryManagerFactory(
      ApplicationModule module,
      Provider<HistoryStore> historyStoreProvider,
      Provider<ContentStore> itemStoreProvider) {
    this.module = module;
    this.historyStoreProvider = historyStoreProvider;
    this.itemStoreProvider = itemStoreProvider;
  }

  @Override
  public HistoryManager get() {
    // The arguments are evaluated left to right, so the history store provider is asked first and
    // the ContentStore provider second.
    return Preconditions.checkNotNull(
        module.provideHistoryManager(historyStoreProvider.get(), itemStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryManager> create(
      ApplicationModule module,
      Provider<HistoryStore> historyStoreProvider,
      Provider<ContentStore> itemStoreProvider) {
    return new ApplicationModule_ProvideHistoryManagerFactory(
        module, historyStoreProvider, itemStoreProvider);
  }
}
