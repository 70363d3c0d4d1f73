/*
 * Builds a NewsManager by taking a ContentStore and a WordPressContentManager from their providers
 * and passing both to ApplicationModule.provideNewsManager. The module and the two providers are
 * fixed at construction, through either the constructor or create. Each get() asks both providers
 * again, and a null result becomes a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.service.news.NewsManager;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNewsManagerFactory implements Factory<NewsManager> {
  private final ApplicationModule module;

  private final Provider<ContentStore> contentStoreProvider;

  /**
   * Provider for the second argument of provideNewsManager; its get() is called only when this
   * factory's get() runs.
   */
  private final Provider<WordPressContentManager> wordPressContentManagerProvider;

  public ApplicationModule_ProvideNewsManagerFactory(
      ApplicationModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.wordPressContentManagerProvider = wordPressContentManagerProvider;
  }

  @Override
  public NewsManager get() {
    // The ContentStore provider is evaluated before the WordPressContentManager provider, because
    // Java evaluates arguments left to right. If either provider throws, the module method is
    // never reached.
    return Preconditions.checkNotNull(
        module.provideNewsManager(contentStoreProvider.get(), wordPressContentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsManager> create(
      ApplicationModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    return new ApplicationModule_ProvideNewsManagerFactory(
        module, contentStoreProvider, wordPressContentManagerProvider);
  }
}
