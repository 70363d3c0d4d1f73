/*
 * Hands out a MoreMenuConfig by calling ApplicationModule.provideMoreMenuConfig every time get()
 * runs, and needs no providers. This class keeps no cached result. A null from the module is
 * raised as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.moremenu.MoreMenuConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMoreMenuConfigFactory
    implements Factory<MoreMenuConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMoreMenuConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MoreMenuConfig get() {
    return Preconditions.checkNotNull(
        module.provideMoreMenuConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMenuConfig> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMoreMenuConfigFactory(module);
  }
}
