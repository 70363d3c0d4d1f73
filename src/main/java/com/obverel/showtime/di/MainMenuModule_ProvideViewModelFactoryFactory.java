/*
 * Supplies a MainMenuViewModelFactory to Dagger. It holds a MainMenuModule instance and three
 * providers, and calls the module's provideViewModelFactory with fresh values from those providers
 * each time get is called. Nothing is cached here, so any reuse of one instance comes from
 * whatever scope wraps this factory.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMenuModule_ProvideViewModelFactoryFactory
    implements Factory<MainMenuViewModelFactory> {
  private final MainMenuModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public MainMenuModule_ProvideViewModelFactoryFactory(
      MainMenuModule module,
      Provider<Application> applicationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public MainMenuViewModelFactory get() {
    // The providers are read in the module method's parameter order: application, then resource
    // manager, then theme manager. A null result throws NullPointerException with the message
    // below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            applicationProvider.get(), resourceManagerProvider.get(), themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<MainMenuViewModelFactory> create(
      MainMenuModule module,
      Provider<Application> applicationProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new MainMenuModule_ProvideViewModelFactoryFactory(
        module, applicationProvider, resourceManagerProvider, themeManagerProvider);
  }
}
