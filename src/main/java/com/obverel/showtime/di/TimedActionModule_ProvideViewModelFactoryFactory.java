/*
 * Produces a TimedActionViewModelFactory by resolving a ResourceManager and a ThemeManager and
 * passing them to TimedActionModule.provideViewModelFactory, whose type field decides between the
 * survey and review implementations. Nothing is cached here, so each get() repeats both lookups
 * and the module call.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimedActionModule_ProvideViewModelFactoryFactory
    implements Factory<TimedActionViewModelFactory> {
  private final TimedActionModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public TimedActionModule_ProvideViewModelFactoryFactory(
      TimedActionModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public TimedActionViewModelFactory get() {
    // The resource manager is fetched before the theme manager. The module's non-null result is
    // returned as is, and null raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(), themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimedActionViewModelFactory> create(
      TimedActionModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new TimedActionModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, themeManagerProvider);
  }
}
