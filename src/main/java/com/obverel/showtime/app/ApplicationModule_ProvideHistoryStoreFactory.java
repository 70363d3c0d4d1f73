/*
 * Supplies a HistoryStore by calling ApplicationModule.provideHistoryStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.HistoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHistoryStoreFactory implements
    Factory<HistoryStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHistoryStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HistoryStore get() {
    return Preconditions.checkNotNull(module.provideHistoryStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHistoryStoreFactory(module);
  }
}
