/*
 * Supplies WordPressContentManager objects. On each get call it fetches an Application and a
 * WordPressContentStore from the stored providers and passes both to the module's
 * provideWordPressContentManager. Unlike the other provider factories in this package, the result
 * is returned without passing through checkNotNull.
 */
package com.obverel.showtime.app;

import com.obverel.wordpress.service.WordPressContentManager;
import com.obverel.wordpress.store.WordPressContentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWordPressContentManagerFactory
    implements Factory<WordPressContentManager> {
  private final ApplicationModule module;

  /**
   * The fully qualified type name selects the Application class from the com.obverel.juice.model
   * package.
   */
  private final Provider<com.obverel.juice.model.Application> applicationProvider;

  private final Provider<WordPressContentStore> wordPressContentStoreProvider;

  public ApplicationModule_ProvideWordPressContentManagerFactory(
      ApplicationModule module,
      Provider<com.obverel.juice.model.Application> applicationProvider,
      Provider<WordPressContentStore> wordPressContentStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.wordPressContentStoreProvider = wordPressContentStoreProvider;
  }

  @Override
  public WordPressContentManager get() {
    // The application is fetched before the content store. Whatever the module returns, including
    // null, goes straight to the caller.
    return module.provideWordPressContentManager(
        applicationProvider.get(), wordPressContentStoreProvider.get());
  }

  public static Factory<WordPressContentManager> create(
      ApplicationModule module,
      Provider<com.obverel.juice.model.Application> applicationProvider,
      Provider<WordPressContentStore> wordPressContentStoreProvider) {
    return new ApplicationModule_ProvideWordPressContentManagerFactory(
        module, applicationProvider, wordPressContentStoreProvider);
  }
}
