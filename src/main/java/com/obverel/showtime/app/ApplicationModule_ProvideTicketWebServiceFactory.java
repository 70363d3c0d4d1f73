/*
 * Supplies the TicketWebService built by the module's provideTicketWebService. Every get call asks
 * the module afresh, and a null return is turned into a NullPointerException rather than being
 * handed to dependants.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.ticket.TicketWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketWebServiceFactory
    implements Factory<TicketWebService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketWebServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TicketWebService get() {
    return Preconditions.checkNotNull(
        module.provideTicketWebService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketWebService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTicketWebServiceFactory(module);
  }
}
