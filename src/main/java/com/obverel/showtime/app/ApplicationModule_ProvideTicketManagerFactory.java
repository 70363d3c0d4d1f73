/*
 * Supplies TicketManager objects by passing a TicketWebService, a CustomerStore and a ContentStore
 * from the stored providers into the module's provideTicketManager. Creating the factory, through
 * the constructor or create, only keeps references. Each get call then fetches all three
 * dependencies again and checks that the module's result is not null.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TicketWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTicketManagerFactory
    implements Factory<TicketManager> {
  private final ApplicationModule module;

  private final Provider<TicketWebService> ticketWebServiceProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  public ApplicationModule_ProvideTicketManagerFactory(
      ApplicationModule module,
      Provider<TicketWebService> ticketWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    this.module = module;
    this.ticketWebServiceProvider = ticketWebServiceProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
  }

  @Override
  public TicketManager get() {
    // Java evaluates the three provider lookups in written order: ticket web service, customer
    // store, content store. A null return from provideTicketManager becomes a NullPointerException
    // with the message below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideTicketManager(
            ticketWebServiceProvider.get(), customerStoreProvider.get(), contentStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketManager> create(
      ApplicationModule module,
      Provider<TicketWebService> ticketWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    return new ApplicationModule_ProvideTicketManagerFactory(
        module, ticketWebServiceProvider, customerStoreProvider, contentStoreProvider);
  }
}
