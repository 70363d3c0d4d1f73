/*
 * Hands Dagger a PopUpInteractor. It pulls eight stores and managers from their providers and
 * passes them to PopUpModule.provideInteractor, which picks the implementation from the module's
 * Type. The module instance is kept, so the Type it was built with decides the result on every
 * call. Each get call asks every provider again and builds a new interactor; reuse within a
 * fragment scope depends on the component wrapping this factory.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopUpModule_ProvideInteractorFactory implements Factory<PopUpInteractor> {
  /**
   * Carries the Type chosen when the module was constructed. This factory never reads that Type
   * directly; it only affects the result through provideInteractor.
   */
  private final PopUpModule module;

  /**
   * Each provider field supplies one argument of provideInteractor, and the field order mirrors
   * that method's parameter order.
   */
  private final Provider<ChatStore> chatStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<LocationStore> locationStoreProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SeasonManager> seasonManagerProvider;

  private final Provider<WishListManager> wishListManagerProvider;

  public PopUpModule_ProvideInteractorFactory(
      PopUpModule module,
      Provider<ChatStore> chatStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<WishListManager> wishListManagerProvider) {
    this.module = module;
    this.chatStoreProvider = chatStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.seasonManagerProvider = seasonManagerProvider;
    this.wishListManagerProvider = wishListManagerProvider;
  }

  @Override
  public PopUpInteractor get() {
    // The providers are called in the order provideInteractor lists its parameters, chat store
    // first and wish-list manager last. If the module returns null, checkNotNull throws
    // NullPointerException carrying the message below, so callers never receive a null interactor.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            chatStoreProvider.get(),
            contentStoreProvider.get(),
            fileStoreProvider.get(),
            settingStoreProvider.get(),
            locationStoreProvider.get(),
            customerManagerProvider.get(),
            seasonManagerProvider.get(),
            wishListManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same nine arguments, in the same order, as the constructor, and returns the result
   * typed as a Factory.
   */
  public static Factory<PopUpInteractor> create(
      PopUpModule module,
      Provider<ChatStore> chatStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<WishListManager> wishListManagerProvider) {
    return new PopUpModule_ProvideInteractorFactory(
        module,
        chatStoreProvider,
        contentStoreProvider,
        fileStoreProvider,
        settingStoreProvider,
        locationStoreProvider,
        customerManagerProvider,
        seasonManagerProvider,
        wishListManagerProvider);
  }
}
