/*
 * Supplies a UserInteractor on demand by asking a UserModule to build one from seven
 * collaborators, each taken from its own Provider. The constructor only stores the module and
 * providers, so nothing is fetched until get runs. Every get call asks all seven providers again
 * and calls the module again, so whether instances are reused depends on those providers and on
 * any scoping wrapped around this factory. A null result from the module is rejected with a
 * NullPointerException carrying a fixed message instead of being returned.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.user.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  /**
   * Module whose provideUserInteractor method does the actual construction; it is called once per
   * get, never in the constructor.
   */
  private final UserModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<SeasonManager> seasonManagerProvider;

  private final Provider<WishListManager> wishListManagerProvider;

  private final Provider<TimedSurveyStore> timedSurveyStoreProvider;

  /**
   * Only assigns fields and calls none of the providers, so creating this factory builds nothing
   * and a null argument surfaces only later, when get dereferences it.
   */
  public UserModule_ProvideUserInteractorFactory(UserModule module,
      Provider<Application> applicationProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.seasonManagerProvider = seasonManagerProvider;
    this.wishListManagerProvider = wishListManagerProvider;
    this.timedSurveyStoreProvider = timedSurveyStoreProvider;
  }

  @Override
  public UserInteractor get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order of
    // provideUserInteractor's parameters, and if one throws, the later ones are never asked; that
    // parameter order must be kept matching here.
    return Preconditions.checkNotNull(module.provideUserInteractor(applicationProvider.get(), settingStoreProvider.get(), customerManagerProvider.get(), chatManagerProvider.get(), seasonManagerProvider.get(), wishListManagerProvider.get(), timedSurveyStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the instance typed as Factory, so callers
   * need not name this class.
   */
  public static Factory<UserInteractor> create(UserModule module,
      Provider<Application> applicationProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<SeasonManager> seasonManagerProvider,
      Provider<WishListManager> wishListManagerProvider,
      Provider<TimedSurveyStore> timedSurveyStoreProvider) {
    return new UserModule_ProvideUserInteractorFactory(module, applicationProvider, settingStoreProvider, customerManagerProvider, chatManagerProvider, seasonManagerProvider, wishListManagerProvider, timedSurveyStoreProvider);
  }
}
