/*
 * Adapts ListMapModule.provideInteractor to Dagger's Factory interface. It keeps the module and
 * one Provider for each argument of that method. Each get() pulls a value from all five providers,
 * calls the module with them and rejects a null result, so the module's mType decides which
 * interactor comes back.
 */
package com.obverel.showtime.di;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListMapModule_ProvideInteractorFactory
		implements Factory<ListMapInteractor> {
  /**
   * The module carries the list-map type, so two factories built over different modules return
   * different interactor kinds.
   */
  private final ListMapModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MetaData> metaDataProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  /**
   * Queried on every get() even when the module's type builds an interactor that ignores it.
   */
  private final Provider<DeviceLocationManager> deviceLocationManagerProvider;

  public ListMapModule_ProvideInteractorFactory(
			ListMapModule module,
			Provider<Application> applicationProvider,
			Provider<MetaData> metaDataProvider,
			Provider<CustomerManager> customerManagerProvider,
			Provider<ChatManager> chatManagerProvider,
			Provider<DeviceLocationManager> deviceLocationManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.metaDataProvider = metaDataProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.deviceLocationManagerProvider = deviceLocationManagerProvider;
  }

  /**
   * No caching happens in this class: each call resolves all five inputs again and lets the module
   * construct a new interactor.
   */
  @Override
  public ListMapInteractor get() {
    // Preconditions.checkNotNull throws NullPointerException with the given message if the module
    // method ever returns null.
    return Preconditions.checkNotNull(
					module.provideInteractor(
			  		applicationProvider.get(),
			  		metaDataProvider.get(),
			  		customerManagerProvider.get(),
			  		chatManagerProvider.get(),
			  		deviceLocationManagerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps its arguments; nothing is resolved until get() is called.
   */
  public static Factory<ListMapInteractor> create(
			ListMapModule module,
			Provider<Application> applicationProvider,
			Provider<MetaData> metaDataProvider,
			Provider<CustomerManager> customerManagerProvider,
			Provider<ChatManager> chatManagerProvider,
			Provider<DeviceLocationManager> deviceLocationManagerProvider) {
    return new ListMapModule_ProvideInteractorFactory(
				module,
				applicationProvider,
				metaDataProvider,
				customerManagerProvider,
				chatManagerProvider,
				deviceLocationManagerProvider);
  }
}
