/*
 * Supplies ViewModelConfigurationManager objects. On each get call it fetches a ResourceManager
 * from the stored provider and passes it to the module's provideViewModelConfigurationManager.
 * Building the factory only stores the module and the provider, so the ResourceManager is not
 * looked up until get runs.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideViewModelConfigurationManagerFactory
    implements Factory<ViewModelConfigurationManager> {
  private final ApplicationModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ApplicationModule_ProvideViewModelConfigurationManagerFactory(
      ApplicationModule module, Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ViewModelConfigurationManager get() {
    // The ResourceManager is fetched inside this call, so every get asks the provider again. A
    // null manager from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideViewModelConfigurationManager(resourceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewModelConfigurationManager> create(
      ApplicationModule module, Provider<ResourceManager> resourceManagerProvider) {
    return new ApplicationModule_ProvideViewModelConfigurationManagerFactory(
        module, resourceManagerProvider);
  }
}
