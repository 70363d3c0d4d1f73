/*
 * Dagger Factory that turns CardListModule.provideInteractor into a source of CardListInteractor.
 * It keeps the module and one Provider per method parameter. Each get() pulls a value from every
 * provider in parameter order, passes them all to the module and rejects a null result. Nothing is
 * stored between calls, so any reuse of the interactor depends on whatever wraps this factory.
 * Instances come from the constructor or from the static create method, which take the same
 * arguments.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.wordpress.service.WordPressContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardListModule_ProvideInteractorFactory implements Factory<CardListInteractor> {
  /**
   * The list type held by this module decides which interactor provideInteractor builds. Sharing
   * one module instance with the view-model factory is what ties the two choices to the same type.
   */
  private final CardListModule module;

  /**
   * The code of the application this supplies decides the implementation for the default and
   * MORE_MENU_LIST types, and is passed on for COMPANIES.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<LocationStore> locationStoreProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<DeviceLocationManager> deviceLocationManagerProvider;

  private final Provider<MetaData> metaDataProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<WishListManager> wishListManagerProvider;

  private final Provider<WordPressContentManager> wordPressContentManagerProvider;

  /**
   * Only stores its arguments. No provider is called here, so dependencies are first resolved when
   * get() runs.
   */
  public CardListModule_ProvideInteractorFactory(
      CardListModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<DeviceLocationManager> deviceLocationManagerProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.deviceLocationManagerProvider = deviceLocationManagerProvider;
    this.metaDataProvider = metaDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.wishListManagerProvider = wishListManagerProvider;
    this.wordPressContentManagerProvider = wordPressContentManagerProvider;
  }

  @Override
  public CardListInteractor get() {
    // All twelve get() calls run before provideInteractor is entered. Each dependency is therefore
    // created or looked up even when the chosen branch ignores it, and a failure in any provider
    // aborts the call. checkNotNull throws NullPointerException with the given message if the
    // module returns null. Every shown branch returns a new object.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(),
            contentStoreProvider.get(),
            chatManagerProvider.get(),
            customerManagerProvider.get(),
            historyManagerProvider.get(),
            locationStoreProvider.get(),
            locationManagerProvider.get(),
            deviceLocationManagerProvider.get(),
            metaDataProvider.get(),
            resourceManagerProvider.get(),
            wishListManagerProvider.get(),
            wordPressContentManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that forwards its arguments unchanged to the constructor. Each call creates a
   * separate factory.
   */
  public static Factory<CardListInteractor> create(
      CardListModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<DeviceLocationManager> deviceLocationManagerProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<WordPressContentManager> wordPressContentManagerProvider) {
    return new CardListModule_ProvideInteractorFactory(
        module,
        applicationProvider,
        contentStoreProvider,
        chatManagerProvider,
        customerManagerProvider,
        historyManagerProvider,
        locationStoreProvider,
        locationManagerProvider,
        deviceLocationManagerProvider,
        metaDataProvider,
        resourceManagerProvider,
        wishListManagerProvider,
        wordPressContentManagerProvider);
  }
}
