/*
 * Assembles an IntentConsumer from seven upstream providers covering metadata, customer,
 * navigation lookup, location, content, analytics and resources. Each get() pulls one value from
 * every provider and passes them all to the held MainActivityModule's provideIntentConsumer. A
 * null result is refused. The providers are stored at construction, but none of them is queried
 * until get() runs.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.service.resource.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideIntentConsumerFactory implements Factory<IntentConsumer> {
  private final MainActivityModule module;

  /**
   * Holding Provider references instead of resolved values puts off every lookup until get(), so
   * building this factory never triggers creation of the seven dependencies.
   */
  private final Provider<MetaData> metaDataProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<LocationStore> locationStoreProvider;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Only stores the arguments and checks none of them; a null provider surfaces as
   * NullPointerException later, when get() calls it.
   */
  public MainActivityModule_ProvideIntentConsumerFactory(MainActivityModule module,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.metaDataProvider = metaDataProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.contentStoreProvider = contentStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public IntentConsumer get() {
    // Arguments are evaluated left to right, so the providers are asked in the order shown, from
    // metadata to resources. If one of them throws, the later ones are never asked and the module
    // method does not run. Nothing is cached, so each call fetches all seven again and asks the
    // module for a new result, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIntentConsumer(
            metaDataProvider.get(),
            customerManagerProvider.get(),
            moduleComponentFinderProvider.get(),
            locationStoreProvider.get(),
            contentStoreProvider.get(),
            analyticsManagerProvider.get(),
            resourceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the constructor's arguments in the same order and only wraps it; because the seven
   * provider types are all different, passing two of them in swapped positions fails to compile.
   */
  public static Factory<IntentConsumer> create(MainActivityModule module,
      Provider<MetaData> metaDataProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<LocationStore> locationStoreProvider,
      Provider<ContentStore> contentStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new MainActivityModule_ProvideIntentConsumerFactory(
        module,
        metaDataProvider,
        customerManagerProvider,
        moduleComponentFinderProvider,
        locationStoreProvider,
        contentStoreProvider,
        analyticsManagerProvider,
        resourceManagerProvider);
  }
}
