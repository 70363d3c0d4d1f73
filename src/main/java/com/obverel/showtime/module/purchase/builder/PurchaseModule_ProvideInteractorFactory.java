/*
 * Turns PurchaseModule.provideInteractor into a Factory that keeps the module and three providers
 * and calls the module with fresh values on each get. It caches nothing itself; the component
 * wraps it in DoubleCheck for that. A null from the module is rejected.
 */
package com.obverel.showtime.module.purchase.builder;

import com.obverel.juice.model.Application;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.module.purchase.interactor.PurchaseInteractor;
import com.obverel.showtime.store.SettingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseModule_ProvideInteractorFactory
    implements Factory<PurchaseInteractor> {
  private final PurchaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  public PurchaseModule_ProvideInteractorFactory(
      PurchaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
  }

  /**
   * Gets the application, content store and setting store in argument order on every call, so an
   * unwrapped factory builds a new interactor each time. A null return throws NullPointerException
   * with the given message.
   */
  @Override
  public PurchaseInteractor get() {
    return Preconditions.checkNotNull(
        module.provideInteractor(
            applicationProvider.get(), contentStoreProvider.get(), settingStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses; it does the same as the constructor.
   */
  public static Factory<PurchaseInteractor> create(
      PurchaseModule module,
      Provider<Application> applicationProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<SettingStore> settingStoreProvider) {
    return new PurchaseModule_ProvideInteractorFactory(
        module, applicationProvider, contentStoreProvider, settingStoreProvider);
  }
}
