/*
 * Supplies a SeasonViewModelFactory by reading a ResourceManager, ThemeManager and
 * ViewModelConfigurationManager from providers and handing them to
 * SeasonModule.provideViewModelFactory, which returns a SeasonViewModelFactoryImpl. The providers
 * are stored at construction and read afresh on each get, and a null from the module ends in
 * NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeasonModule_ProvideViewModelFactoryFactory
    implements Factory<SeasonViewModelFactory> {
  private final SeasonModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public SeasonModule_ProvideViewModelFactoryFactory(
      SeasonModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  @Override
  public SeasonViewModelFactory get() {
    // The order resource, theme, configuration mirrors SeasonModule.provideViewModelFactory. The
    // seats counterpart passes configuration before theme because SeatsModule declares its
    // parameters that way. Because the two middle types differ, copying the argument list from one
    // class to the other would not compile.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(),
            themeManagerProvider.get(),
            viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonViewModelFactory> create(
      SeasonModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new SeasonModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, themeManagerProvider, viewModelConfigurationManagerProvider);
  }
}
