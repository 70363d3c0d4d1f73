/*
 * Hands Dagger a PopUpViewModelFactory. It passes the provided ResourceManager to
 * PopUpModule.provideViewModelFactory, which selects the factory class from the module's Type.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopUpModule_ProvideViewModelFactoryFactory
    implements Factory<PopUpViewModelFactory> {
  private final PopUpModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public PopUpModule_ProvideViewModelFactoryFactory(
      PopUpModule module, Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public PopUpViewModelFactory get() {
    // The resource manager is fetched on every call, even for types whose factory does not take
    // it. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(resourceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PopUpViewModelFactory> create(
      PopUpModule module, Provider<ResourceManager> resourceManagerProvider) {
    return new PopUpModule_ProvideViewModelFactoryFactory(module, resourceManagerProvider);
  }
}
