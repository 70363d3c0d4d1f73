/*
 * Wraps provideCacheStore in a Factory. Because that method takes no arguments, the factory holds
 * only the module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCacheStoreFactory implements Factory<CacheStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CacheStore get() {
    // A null store is rejected here; otherwise this returns whatever the module builds on this
    // call.
    return Preconditions.checkNotNull(module.provideCacheStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheStoreFactory(module);
  }
}
