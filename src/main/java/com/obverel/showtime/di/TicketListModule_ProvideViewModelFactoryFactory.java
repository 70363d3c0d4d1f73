/*
 * Yields a TicketListViewModelFactory by resolving resource, theme and view model configuration
 * managers from three providers and passing them to TicketListModule.provideViewModelFactory. The
 * class holds only the module and the providers, so every get() repeats the lookups and the module
 * call, and any sharing of one instance has to come from outside this class. A null from the
 * module surfaces as NullPointerException with a fixed message.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketListModule_ProvideViewModelFactoryFactory
    implements Factory<TicketListViewModelFactory> {
  private final TicketListModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public TicketListModule_ProvideViewModelFactoryFactory(
      TicketListModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  @Override
  public TicketListViewModelFactory get() {
    // Evaluation runs resource manager, then theme manager, then configuration manager. The order
    // only matters when a provider has side effects or throws, in which case the later providers
    // and the module are skipped.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(),
            themeManagerProvider.get(),
            viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that keeps the same argument order.
   */
  public static Factory<TicketListViewModelFactory> create(
      TicketListModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new TicketListModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, themeManagerProvider,
        viewModelConfigurationManagerProvider);
  }
}
