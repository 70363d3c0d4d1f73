/*
 * Supplies a LocationStore by calling ApplicationModule.provideLocationStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.LocationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocationStoreFactory implements Factory<LocationStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationStore get() {
    return Preconditions.checkNotNull(
        module.provideLocationStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocationStoreFactory(module);
  }
}
