/*
 * Builds CustomerManager objects from two upstream providers: each get() pulls a ContentStore and
 * a CustomerWebService, passes both to the held MainActivityModule, and rejects a null result.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerWebService;
import com.obverel.juice.store.ContentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideCustomerManagerFactory implements Factory<CustomerManager> {
  private final MainActivityModule module;

  /**
   * Queried once per get() call rather than once at construction, so the store handed to the
   * module can differ between calls if this provider does not return one shared instance.
   */
  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<CustomerWebService> customerWebServiceProvider;

  public MainActivityModule_ProvideCustomerManagerFactory(MainActivityModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerWebService> customerWebServiceProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.customerWebServiceProvider = customerWebServiceProvider;
  }

  @Override
  public CustomerManager get() {
    // Java evaluates arguments left to right, so the content store is fetched before the web
    // service, and an exception from either provider stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideCustomerManager(
            contentStoreProvider.get(), customerWebServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same three arguments as the constructor in the same order and only wraps it.
   */
  public static Factory<CustomerManager> create(MainActivityModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<CustomerWebService> customerWebServiceProvider) {
    return new MainActivityModule_ProvideCustomerManagerFactory(
        module, contentStoreProvider, customerWebServiceProvider);
  }
}
