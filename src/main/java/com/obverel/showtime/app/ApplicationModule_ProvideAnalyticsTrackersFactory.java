/*
 * Wraps provideAnalyticsTrackers in a Factory. Every get call asks the module for the tracker list
 * and throws if the module returns null.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ApplicationModule_ProvideAnalyticsTrackersFactory implements Factory<List<AnalyticsTracker>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsTrackersFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public List<AnalyticsTracker> get() {
    // No caching happens here, so one shared list per component depends on scoping applied around
    // this factory.
    return Preconditions.checkNotNull(module.provideAnalyticsTrackers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<AnalyticsTracker>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsTrackersFactory(module);
  }
}
