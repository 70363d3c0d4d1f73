/*
 * Exposes CardDetailModule.provideViewModelFactory as a Dagger Factory. The module instance
 * supplies the Type. Each get fetches the application, resource manager, theme manager and
 * configuration manager, and the module combines the Type with the application code to choose a
 * factory class. A null result throws NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardDetailModule_ProvideViewModelFactoryFactory implements Factory<CardDetailViewModelFactory> {
  /**
   * Its Type field, set when the module was built, is one of the two inputs to the choice made in
   * get.
   */
  private final CardDetailModule module;

  /**
   * Resolved on every call, even for PANEL_CARD_DETAIL, where the module returns before reading
   * the code.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public CardDetailModule_ProvideViewModelFactoryFactory(
      CardDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  @Override
  public CardDetailViewModelFactory get() {
    // With the same Type and application code, every call picks the same class, but the module
    // builds a new object each time.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            applicationProvider.get(),
            resourceManagerProvider.get(),
            themeManagerProvider.get(),
            viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, with identical argument order.
   */
  public static Factory<CardDetailViewModelFactory> create(
      CardDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new CardDetailModule_ProvideViewModelFactoryFactory(module, applicationProvider, resourceManagerProvider, themeManagerProvider, viewModelConfigurationManagerProvider);
  }
}
