/*
 * Creates a TicketListInteractor by resolving an Application, ContentStore and TicketManager from
 * their providers and forwarding them to TicketListModule.provideInteractor. Nothing is cached
 * here, so each get() resolves the three dependencies again and asks the module for a new result.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketListModule_ProvideInteractorFactory
    implements Factory<TicketListInteractor> {
  private final TicketListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<TicketManager> ticketManagerProvider;

  public TicketListModule_ProvideInteractorFactory(
      TicketListModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<TicketManager> ticketManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.ticketManagerProvider = ticketManagerProvider;
  }

  @Override
  public TicketListInteractor get() {
    // The three providers are asked in argument order, and a provider that throws stops the later
    // ones and the module call. A null module result becomes a NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(),
            contentStoreProvider.get(),
            ticketManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that keeps the same argument order.
   */
  public static Factory<TicketListInteractor> create(
      TicketListModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<TicketManager> ticketManagerProvider) {
    return new TicketListModule_ProvideInteractorFactory(
        module, applicationProvider, contentStoreProvider, ticketManagerProvider);
  }
}
