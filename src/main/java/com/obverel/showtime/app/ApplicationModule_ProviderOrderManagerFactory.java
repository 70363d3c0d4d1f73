/*
 * Supplies OrderManager objects by passing an OrderWebService, a CustomerStore and a ContentStore
 * from three stored providers into the module's providerOrderManager. Building the factory only
 * stores references. Each get call fetches all three dependencies afresh and refuses a null
 * result.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.order.OrderManager;
import com.obverel.juice.service.order.OrderWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProviderOrderManagerFactory
    implements Factory<OrderManager> {
  private final ApplicationModule module;

  private final Provider<OrderWebService> orderWebServiceProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  public ApplicationModule_ProviderOrderManagerFactory(
      ApplicationModule module,
      Provider<OrderWebService> orderWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    this.module = module;
    this.orderWebServiceProvider = orderWebServiceProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
  }

  @Override
  public OrderManager get() {
    // Java evaluates the provider lookups in written order: order web service, customer store,
    // content store. A null return from providerOrderManager throws a NullPointerException with
    // the message below, so no caller receives a null OrderManager.
    return Preconditions.checkNotNull(
        module.providerOrderManager(
            orderWebServiceProvider.get(), customerStoreProvider.get(), contentStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderManager> create(
      ApplicationModule module,
      Provider<OrderWebService> orderWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    return new ApplicationModule_ProviderOrderManagerFactory(
        module, orderWebServiceProvider, customerStoreProvider, contentStoreProvider);
  }
}
