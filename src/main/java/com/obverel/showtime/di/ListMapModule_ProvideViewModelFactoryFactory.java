/*
 * Adapts ListMapModule.provideViewModelFactory to Dagger's Factory interface. It stores the module
 * and three Provider wrappers, and each get() resolves the resource, theme and configuration
 * managers, passes them to the module and checks the result is not null. The module's list-map
 * type does not affect what is returned.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListMapModule_ProvideViewModelFactoryFactory
		implements Factory<ListMapViewModelFactory> {
  private final ListMapModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Resolved afresh on each get() and passed as the third argument.
   */
  private final Provider<ViewModelConfigurationManager>
      viewModelConfigurationManagerProvider;

  public ListMapModule_ProvideViewModelFactoryFactory(ListMapModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  /**
   * Builds a new ListMapViewModelFactoryImpl on every call; any sharing comes only from the
   * fragment scope placed on the binding.
   */
  @Override
  public ListMapViewModelFactory get() {
    return Preconditions.checkNotNull(
		    module.provideViewModelFactory(
				  resourceManagerProvider.get(),
				  themeManagerProvider.get(),
				  viewModelConfigurationManagerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Just wraps the arguments; no provider is queried here.
   */
  public static Factory<ListMapViewModelFactory> create(ListMapModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new ListMapModule_ProvideViewModelFactoryFactory(module,
				resourceManagerProvider,
				themeManagerProvider,
				viewModelConfigurationManagerProvider);
  }
}
