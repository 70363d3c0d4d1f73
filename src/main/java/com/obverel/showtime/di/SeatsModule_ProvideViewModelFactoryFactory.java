/*
 * Supplies a SeatsViewModelFactory by reading a ResourceManager, ViewModelConfigurationManager and
 * ThemeManager from providers and passing them to SeatsModule.provideViewModelFactory. References
 * are stored at construction, all three providers are read again on each get, and a null factory
 * from the module raises NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeatsModule_ProvideViewModelFactoryFactory
    implements Factory<SeatsViewModelFactory> {
  private final SeatsModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * The fields, constructor parameters and create parameters all list the configuration manager
   * before the theme manager, following SeatsModule's method signature rather than the season
   * factory's order.
   */
  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public SeatsModule_ProvideViewModelFactoryFactory(
      SeatsModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public SeatsViewModelFactory get() {
    // The arguments go resource, configuration, theme, and the provider reads happen in that same
    // order.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(),
            viewModelConfigurationManagerProvider.get(),
            themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeatsViewModelFactory> create(
      SeatsModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new SeatsModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, viewModelConfigurationManagerProvider, themeManagerProvider);
  }
}
