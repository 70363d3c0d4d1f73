/*
 * Produces a TicketDetailInteractor by pulling an Application, ContentStore, CustomerStore and
 * TicketManager from four providers and handing them to TicketDetailModule.provideInteractor. The
 * factory stores only the module and the providers, so each get() resolves all four dependencies
 * again and calls the module afresh; any single-instance behaviour has to come from outside this
 * class. A null return from the module is turned into a NullPointerException with a fixed message.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProvideInteractorFactory
    implements Factory<TicketDetailInteractor> {
  private final TicketDetailModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<TicketManager> ticketManagerProvider;

  public TicketDetailModule_ProvideInteractorFactory(
      TicketDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<TicketManager> ticketManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.ticketManagerProvider = ticketManagerProvider;
  }

  @Override
  public TicketDetailInteractor get() {
    // Providers are resolved in argument order, application first and ticket manager last; if one
    // throws, the later ones are not asked and the module method never runs.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(),
            contentStoreProvider.get(),
            customerStoreProvider.get(),
            ticketManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketDetailInteractor> create(
      TicketDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<TicketManager> ticketManagerProvider) {
    return new TicketDetailModule_ProvideInteractorFactory(
        module,
        applicationProvider,
        contentStoreProvider,
        customerStoreProvider,
        ticketManagerProvider);
  }
}
