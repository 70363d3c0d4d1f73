/*
 * Supplies SocialManager objects to Dagger by passing a SocialWebService, a CustomerStore and a
 * ContentStore from three injected providers into the module's provideSocialManager. The
 * constructor and the static create method only store the module and the providers, so no
 * dependency is fetched until get runs. Each call to get asks every provider again and refuses a
 * null result.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.service.social.SocialWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSocialManagerFactory implements Factory<SocialManager> {
  private final ApplicationModule module;

  private final Provider<SocialWebService> socialWebServiceProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  public ApplicationModule_ProvideSocialManagerFactory(
      ApplicationModule module,
      Provider<SocialWebService> socialWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    this.module = module;
    this.socialWebServiceProvider = socialWebServiceProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
  }

  @Override
  public SocialManager get() {
    // Java evaluates the arguments left to right, so the web service provider is queried first,
    // then the customer store provider, then the content store provider. If the module returns
    // null, checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSocialManager(
            socialWebServiceProvider.get(), customerStoreProvider.get(), contentStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialManager> create(
      ApplicationModule module,
      Provider<SocialWebService> socialWebServiceProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider) {
    return new ApplicationModule_ProvideSocialManagerFactory(
        module, socialWebServiceProvider, customerStoreProvider, contentStoreProvider);
  }
}
