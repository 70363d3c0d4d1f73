/*
 * Supplies a SeatsInteractor: get reads a TicketManager, ContentStore and SettingStore from their
 * providers and passes them to SeatsModule.provideInteractor, which builds a SeatsInteractorImpl.
 * The constructor and create only store references. Each get reads all three providers and calls
 * the module anew, and a null interactor is rejected with NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeatsModule_ProvideInteractorFactory implements Factory<SeatsInteractor> {
  private final SeatsModule module;

  private final Provider<TicketManager> ticketManagerProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  public SeatsModule_ProvideInteractorFactory(
      SeatsModule module,
      Provider<TicketManager> ticketManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    this.module = module;
    this.ticketManagerProvider = ticketManagerProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
  }

  @Override
  public SeatsInteractor get() {
    // The providers are read left to right, ticket manager first, matching the module method's
    // parameter list; no value is kept between calls.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            ticketManagerProvider.get(), contentStoreProvider.get(), settingStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeatsInteractor> create(
      SeatsModule module,
      Provider<TicketManager> ticketManagerProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    return new SeatsModule_ProvideInteractorFactory(
        module, ticketManagerProvider, contentStoreProvider, settingStoreProvider);
  }
}
