/*
 * Supplies a SettingStore by calling ApplicationModule.provideSettingStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.SettingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSettingStoreFactory
    implements Factory<SettingStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSettingStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SettingStore get() {
    return Preconditions.checkNotNull(
        module.provideSettingStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSettingStoreFactory(module);
  }
}
