/*
 * Supplies AnalyticsManager objects. On each get call it fetches a list of AnalyticsTracker
 * objects from the stored provider and passes it to the module's providesAnalyticsManager. A null
 * manager is rejected with a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAnalyticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final ApplicationModule module;

  /**
   * Supplies the tracker list as one value, so get makes a single lookup for all trackers.
   */
  private final Provider<List<AnalyticsTracker>> analyticsTrackersProvider;

  public ApplicationModule_ProvidesAnalyticsManagerFactory(
      ApplicationModule module, Provider<List<AnalyticsTracker>> analyticsTrackersProvider) {
    this.module = module;
    this.analyticsTrackersProvider = analyticsTrackersProvider;
  }

  @Override
  public AnalyticsManager get() {
    return Preconditions.checkNotNull(
        module.providesAnalyticsManager(analyticsTrackersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(
      ApplicationModule module, Provider<List<AnalyticsTracker>> analyticsTrackersProvider) {
    return new ApplicationModule_ProvidesAnalyticsManagerFactory(
        module, analyticsTrackersProvider);
  }
}
