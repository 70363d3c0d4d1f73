/*
 * Supplies the SocialWebService built by the module's provideSocialWebService. Each get call asks
 * the module again. A null result is rejected with a NullPointerException, so Dagger never hands
 * out a missing web service.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.social.SocialWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSocialWebServiceFactory
    implements Factory<SocialWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSocialWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SocialWebService get() {
    return Preconditions.checkNotNull(
        module.provideSocialWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSocialWebServiceFactory(module);
  }
}
