/*
 * Gives Dagger a RegionTransitionManager by calling
 * ApplicationModule.provideRegionTransitionManager whenever get() is invoked, and depends only on
 * the module held since construction. No value is cached here. A null from the module is reported
 * as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.location.RegionTransitionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRegionTransitionManagerFactory
    implements Factory<RegionTransitionManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRegionTransitionManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RegionTransitionManager get() {
    return Preconditions.checkNotNull(
        module.provideRegionTransitionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegionTransitionManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRegionTransitionManagerFactory(module);
  }
}
