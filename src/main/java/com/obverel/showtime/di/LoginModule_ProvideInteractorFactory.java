/*
 * Adapts LoginModule.provideInteractor to Dagger's Factory interface. It stores the module and
 * five Provider wrappers, resolves all of them on each get(), calls the module with them in
 * parameter order and rejects a null result.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideInteractorFactory
		implements Factory<LoginInteractor> {
  private final LoginModule module;

  private final Provider<ContentStore> contentStoreProvider;

  /**
   * Supplies the value the module receives as its paymentStore parameter.
   */
  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<LocationStore> locationStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public LoginModule_ProvideInteractorFactory(
			LoginModule module,
			Provider<ContentStore> contentStoreProvider,
			Provider<CustomerStore> customerStoreProvider,
			Provider<LocationStore> locationStoreProvider,
			Provider<SettingStore> settingStoreProvider,
			Provider<CustomerManager> customerManagerProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  /**
   * Each call creates a new LoginInteractorImpl, since neither this class nor the module method
   * keeps a previous instance.
   */
  @Override
  public LoginInteractor get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
		    module.provideInteractor(
				  contentStoreProvider.get(),
				  customerStoreProvider.get(),
				  locationStoreProvider.get(),
				  settingStoreProvider.get(),
				  customerManagerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor; construction does not touch any provider.
   */
  public static Factory<LoginInteractor> create(
			LoginModule module,
			Provider<ContentStore> contentStoreProvider,
			Provider<CustomerStore> customerStoreProvider,
			Provider<LocationStore> locationStoreProvider,
			Provider<SettingStore> settingStoreProvider,
			Provider<CustomerManager> customerManagerProvider) {
    return new LoginModule_ProvideInteractorFactory(
				module,
				contentStoreProvider,
				customerStoreProvider,
				locationStoreProvider,
				settingStoreProvider,
				customerManagerProvider);
  }
}
