/*
 * Hands out an OrderWebService by calling ApplicationModule.provideOrderWebService every time
 * get() runs, and needs no providers. This class keeps no cached result. A null from the module is
 * raised as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.order.OrderWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOrderWebServiceFactory
    implements Factory<OrderWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOrderWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OrderWebService get() {
    return Preconditions.checkNotNull(
        module.provideOrderWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOrderWebServiceFactory(module);
  }
}
