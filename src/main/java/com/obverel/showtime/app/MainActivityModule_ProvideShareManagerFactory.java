/*
 * Supplies ShareManager objects to the Dagger graph by delegating to
 * MainActivityModule.provideShareManager. Each get() pulls a ContentStore and a MetaData from the
 * injected providers and hands both to the module. It keeps no instance of its own, so every call
 * reaches the module again.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.store.ContentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideShareManagerFactory implements Factory<ShareManager> {
  private final MainActivityModule module;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<MetaData> metaDataProvider;

  public MainActivityModule_ProvideShareManagerFactory(
      MainActivityModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<MetaData> metaDataProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.metaDataProvider = metaDataProvider;
  }

  @Override
  public ShareManager get() {
    // Providers are read in argument order, content store first and then metadata. A null
    // ShareManager makes checkNotNull throw a NullPointerException with the message below, so null
    // is never handed to callers.
    return Preconditions.checkNotNull(
        module.provideShareManager(contentStoreProvider.get(), metaDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareManager> create(
      MainActivityModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<MetaData> metaDataProvider) {
    return new MainActivityModule_ProvideShareManagerFactory(module, contentStoreProvider, metaDataProvider);
  }
}
