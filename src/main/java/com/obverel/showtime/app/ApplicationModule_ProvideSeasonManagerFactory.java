package com.obverel.showtime.app;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SeasonWebService;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.SeasonStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Assembles a SeasonManager from five dependencies: a SeasonWebService, a SeasonStore, a
 * CustomerStore, a ContentStore and MetaData. Each comes from its own provider and is passed to
 * ApplicationModule.provideSeasonManager. The providers and module are set once, through either
 * the constructor or create, and every get() asks all five providers again. A null result from the
 * module becomes a NullPointerException.
 */
public final class ApplicationModule_ProvideSeasonManagerFactory
    implements Factory<SeasonManager> {
  private final ApplicationModule module;

  private final Provider<SeasonWebService> seasonWebServiceProvider;

  /**
   * The SeasonStore behind this provider can itself need a ContentStore, as the SeasonStore
   * factory in this package shows, so the ContentStore provider may be reached twice in one get().
   */
  private final Provider<SeasonStore> seasonStoreProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<MetaData> metaDataProvider;

  public ApplicationModule_ProvideSeasonManagerFactory(
      ApplicationModule module,
      Provider<SeasonWebService> seasonWebServiceProvider,
      Provider<SeasonStore> seasonStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<MetaData> metaDataProvider) {
    this.module = module;
    this.seasonWebServiceProvider = seasonWebServiceProvider;
    this.seasonStoreProvider = seasonStoreProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.metaDataProvider = metaDataProvider;
  }

  @Override
  public SeasonManager get() {
    // The arguments are evaluated in the order written. The web service comes first, then the
    // season store, customer store and content store, and metadata comes last. An exception from
    // any provider stops the later ones and skips the module call. The constructor and create pass
    // the providers through in the same order that this call uses them.
    return Preconditions.checkNotNull(
        module.provideSeasonManager(
            seasonWebServiceProvider.get(),
            seasonStoreProvider.get(),
            customerStoreProvider.get(),
            contentStoreProvider.get(),
            metaDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonManager> create(
      ApplicationModule module,
      Provider<SeasonWebService> seasonWebServiceProvider,
      Provider<SeasonStore> seasonStoreProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<MetaData> metaDataProvider) {
    return new ApplicationModule_ProvideSeasonManagerFactory(
        module,
        seasonWebServiceProvider,
        seasonStoreProvider,
        customerStoreProvider,
        contentStoreProvider,
        metaDataProvider);
  }
}
