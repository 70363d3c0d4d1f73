/*
 * Fills the analytics and theme dependencies of a MapViewImpl by assigning its two fields from
 * providers supplied at construction. The constructor and create only store the providers and call
 * neither. Each injectMembers call asks both providers for a value, so whether the view gets
 * shared or fresh objects depends on those providers. The static inject methods set one field
 * each, for callers that need only one dependency.
 */
package com.obverel.showtime.module.map.view;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapViewImpl_MembersInjector implements MembersInjector<MapViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public MapViewImpl_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<MapViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new MapViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  /**
   * Rejects a null target before any provider is called. Analytics is then assigned before theme,
   * and both fields are written directly, so they must be reachable from this package.
   */
  @Override
  public void injectMembers(MapViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Calls the given provider, not the stored one, so it works without an injector instance.
   */
  public static void injectMAnalyticsManager(
      MapViewImpl instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(
      MapViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
