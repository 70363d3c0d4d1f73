/*
 * Wraps AdvertisingModule.provideViewModelFactory as a Dagger Factory that needs nothing but the
 * module. Each get calls the module method again and throws NullPointerException if it returns
 * null.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisingModule_ProvideViewModelFactoryFactory implements Factory<AdvertisingViewModelFactory> {
  private final AdvertisingModule module;

  public AdvertisingModule_ProvideViewModelFactoryFactory(AdvertisingModule module) {
    this.module = module;
  }

  @Override
  public AdvertisingViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<AdvertisingViewModelFactory> create(AdvertisingModule module) {
    return new AdvertisingModule_ProvideViewModelFactoryFactory(module);
  }
}
