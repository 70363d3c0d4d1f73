/*
 * Supplies AudioPlayerManager instances by pulling the four dependencies from their Providers and
 * passing them into provideAudioPlayerManager. The module and providers are fixed at construction,
 * and each get resolves the dependencies anew and then calls the module method.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAudioPlayerManagerFactory implements Factory<AudioPlayerManager> {
  private final ApplicationModule module;

  /**
   * Each Provider stands for one binding in the graph; holding Providers instead of values lets
   * dependencies resolve lazily at get time.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public ApplicationModule_ProvideAudioPlayerManagerFactory(ApplicationModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public AudioPlayerManager get() {
    // The Providers are called in the module method's parameter order: analytics, content store,
    // customer store, theme. The result must be non-null or the check throws with the message.
    return Preconditions.checkNotNull(
        module.provideAudioPlayerManager(
            analyticsManagerProvider.get(),
            contentStoreProvider.get(),
            customerStoreProvider.get(),
            themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static helper only forwards to the constructor, keeping the argument order needed to
   * match the fields.
   */
  public static Factory<AudioPlayerManager> create(ApplicationModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new ApplicationModule_ProvideAudioPlayerManagerFactory(module, analyticsManagerProvider, contentStoreProvider, customerStoreProvider, themeManagerProvider);
  }
}
