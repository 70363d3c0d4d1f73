/*
 * Hands out a SeasonWebService by calling ApplicationModule.provideSeasonWebService every time
 * get() runs, and needs no providers. This class keeps no cached result. A null from the module is
 * raised as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.season.SeasonWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSeasonWebServiceFactory
    implements Factory<SeasonWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSeasonWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SeasonWebService get() {
    return Preconditions.checkNotNull(
        module.provideSeasonWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSeasonWebServiceFactory(module);
  }
}
