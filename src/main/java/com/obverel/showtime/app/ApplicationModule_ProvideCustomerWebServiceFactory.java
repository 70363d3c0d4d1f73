/*
 * Gives Dagger a CustomerWebService by calling ApplicationModule.provideCustomerWebService
 * whenever get() is invoked, and depends only on the module held since construction. No value is
 * cached here. A null from the module is reported as a NullPointerException with the message
 * below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.customer.CustomerWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCustomerWebServiceFactory
    implements Factory<CustomerWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCustomerWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CustomerWebService get() {
    return Preconditions.checkNotNull(
        module.provideCustomerWebService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCustomerWebServiceFactory(module);
  }
}
