/*
 * Adapts CardDetailModule.provideInteractor to Dagger's Factory. It stores the module and ten
 * Providers, one per parameter of that method. On each get it resolves all ten in parameter order,
 * and the module then picks an interactor class from the application code. Every provider is
 * resolved on every call, including the WordPress content manager that only one interactor variant
 * uses. A null result from the module ends in a NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardDetailModule_ProvideInteractorFactory implements Factory<CardDetailInteractor> {
  /**
   * Carries the Type chosen for the component, but provideInteractor does not read it.
   */
  private final CardDetailModule module;

  /**
   * Source of the Application whose code selects the interactor implementation.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<WishListManager> wishListManagerProvider;

  private final Provider<TicketManager> ticketManagerProvider;

  /**
   * Resolved on every get, even when the chosen interactor does not take it.
   */
  private final Provider<WordPressContentManager> wordPressContentManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs. Each
   * argument goes to the field of the same name.
   */
  public CardDetailModule_ProvideInteractorFactory(
      CardDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<TicketManager> ticketManagerProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.wishListManagerProvider = wishListManagerProvider;
    this.ticketManagerProvider = ticketManagerProvider;
    this.wordPressContentManagerProvider = wordPressContentManagerProvider;
  }

  @Override
  public CardDetailInteractor get() {
    // Java evaluates the arguments left to right, so the application is obtained first and the
    // WordPress content manager last. The module receives them in that order, and a null result is
    // rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(),
            contentStoreProvider.get(),
            settingStoreProvider.get(),
            customerManagerProvider.get(),
            locationManagerProvider.get(),
            shareManagerProvider.get(),
            historyManagerProvider.get(),
            wishListManagerProvider.get(),
            ticketManagerProvider.get(),
            wordPressContentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. The values are forwarded positionally, so this parameter list
   * must keep the constructor's order.
   */
  public static Factory<CardDetailInteractor> create(
      CardDetailModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<TicketManager> ticketManagerProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    return new CardDetailModule_ProvideInteractorFactory(module, applicationProvider, contentStoreProvider, settingStoreProvider, customerManagerProvider, locationManagerProvider, shareManagerProvider, historyManagerProvider, wishListManagerProvider, ticketManagerProvider, wordPressContentManagerProvider);
  }
}
