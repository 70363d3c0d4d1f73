/*
 * Dagger Factory that supplies the CardListViewModelFactory chosen by
 * CardListModule.provideViewModelFactory. Each get() takes one value from each of four providers,
 * passes them to the stored module, and throws if the result is null. No instance is kept between
 * calls.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardListModule_ProvideViewModelFactoryFactory implements Factory<CardListViewModelFactory> {
  /**
   * The list type carried by this module is what provideViewModelFactory switches on to pick the
   * concrete view-model factory.
   */
  private final CardListModule module;

  /**
   * Queried on every call, though only the WISH_LIST, RECENTS, MORE_MENU_LIST and default paths
   * read the application code.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public CardListModule_ProvideViewModelFactoryFactory(
      CardListModule module,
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
  public CardListViewModelFactory get() {
    // Providers are queried in parameter order before the module runs, so an application value is
    // fetched even for list types that ignore it.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            applicationProvider.get(),
            resourceManagerProvider.get(),
            themeManagerProvider.get(),
            viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor. It returns a new factory on each call.
   */
  public static Factory<CardListViewModelFactory> create(
      CardListModule module,
      Provider<Application> applicationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new CardListModule_ProvideViewModelFactoryFactory(
        module,
        applicationProvider,
        resourceManagerProvider,
        themeManagerProvider,
        viewModelConfigurationManagerProvider);
  }
}
