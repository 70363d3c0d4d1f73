/*
 * Adapts MoreMenuModule.provideMoreMenuInteractor to a Factory, so the component can call it
 * through a Provider. It stores the module and three service providers. Each get pulls one value
 * from each provider, in the order chat, metadata, customer, and passes them to the module method.
 * Without an outer cache, every get yields a new interactor.
 */
package com.obverel.showtime.module.moremenu.builder;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractor;
import com.obverel.showtime.service.chat.ChatManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreMenuModule_ProvideMoreMenuInteractorFactory implements Factory<MoreMenuInteractor> {
  private final MoreMenuModule module;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<MetaData> metaDataProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public MoreMenuModule_ProvideMoreMenuInteractorFactory(
      MoreMenuModule module,
      Provider<ChatManager> chatManagerProvider,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.module = module;
    this.chatManagerProvider = chatManagerProvider;
    this.metaDataProvider = metaDataProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  /**
   * A null result from the module method throws NullPointerException with this message.
   */
  @Override
  public MoreMenuInteractor get() {
    return Preconditions.checkNotNull(
        module.provideMoreMenuInteractor(
            chatManagerProvider.get(),
            metaDataProvider.get(),
            customerManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does nothing beyond constructing the factory, so no provider is called until get runs.
   */
  public static Factory<MoreMenuInteractor> create(
      MoreMenuModule module,
      Provider<ChatManager> chatManagerProvider,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new MoreMenuModule_ProvideMoreMenuInteractorFactory(module, chatManagerProvider, metaDataProvider, customerManagerProvider);
  }
}
