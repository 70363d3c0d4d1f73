/*
 * Supplies a TicketDetailViewModelFactory by resolving a ResourceManager and passing it to
 * TicketDetailModule.provideViewModelFactory on every get(), with no caching in this class.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProvideViewModelFactoryFactory
    implements Factory<TicketDetailViewModelFactory> {
  private final TicketDetailModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public TicketDetailModule_ProvideViewModelFactoryFactory(
      TicketDetailModule module, Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public TicketDetailViewModelFactory get() {
    // checkNotNull returns the module's value unchanged when it is non-null and otherwise throws
    // NullPointerException using the given message, so callers of get() never see null.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(resourceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the instance typed as Factory.
   */
  public static Factory<TicketDetailViewModelFactory> create(
      TicketDetailModule module, Provider<ResourceManager> resourceManagerProvider) {
    return new TicketDetailModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider);
  }
}
