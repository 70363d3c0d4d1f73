/*
 * Supplies LocationProviderChangeReceiver objects by asking the held MainActivityModule on every
 * get() and refusing a null answer.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.service.location.LocationProviderChangeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideLocationProviderChangeReceiverFactory implements Factory<LocationProviderChangeReceiver> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideLocationProviderChangeReceiverFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public LocationProviderChangeReceiver get() {
    // Nothing is cached, so whether every caller gets the same receiver depends only on the module
    // method, and a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLocationProviderChangeReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<LocationProviderChangeReceiver> create(MainActivityModule module) {
    return new MainActivityModule_ProvideLocationProviderChangeReceiverFactory(module);
  }
}
