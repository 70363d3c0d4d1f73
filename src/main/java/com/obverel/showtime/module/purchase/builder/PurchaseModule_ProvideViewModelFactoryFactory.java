/*
 * Supplies the purchase screen's view-model factory for dependency injection. Each get() pulls a
 * resource manager, theme manager and view-model configuration manager from their providers and
 * passes them to PurchaseModule.provideViewModelFactory. The module instance is shared by every
 * call, while the three dependencies are fetched anew each time.
 */
package com.obverel.showtime.module.purchase.builder;

import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactory;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseModule_ProvideViewModelFactoryFactory implements Factory<PurchaseViewModelFactory> {
  private final PurchaseModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public PurchaseModule_ProvideViewModelFactoryFactory(PurchaseModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  @Override
  public PurchaseViewModelFactory get() {
    // The providers are read on each call, so no factory is cached here. If the module method
    // returns null, checkNotNull throws a NullPointerException with this message instead of
    // handing null to the injected field.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(),
            themeManagerProvider.get(),
            viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that builds this factory from the module and the three providers, in the
   * same order as the constructor.
   */
  public static Factory<PurchaseViewModelFactory> create(PurchaseModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new PurchaseModule_ProvideViewModelFactoryFactory(module, resourceManagerProvider, themeManagerProvider, viewModelConfigurationManagerProvider);
  }
}
