/*
 * Dagger MembersInjector that fills the two @Inject fields of SeasonListViewImpl from their
 * providers. It calls get() once per field on each injection, and provides static helpers that set
 * a single field.
 */
package com.obverel.showtime.vipercomponent.season.seasonview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonListViewImpl_MembersInjector implements MembersInjector<SeasonListViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeasonListViewImpl_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeasonListViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new SeasonListViewImpl_MembersInjector(
        mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  /**
   * Throws NullPointerException for a null instance; otherwise it assigns the analytics manager
   * first, then the theme manager.
   */
  @Override
  public void injectMembers(SeasonListViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Sets only mAnalyticsManager and leaves mThemeManager as it is.
   */
  public static void injectMAnalyticsManager(
      SeasonListViewImpl instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Sets only mThemeManager and leaves mAnalyticsManager as it is.
   */
  public static void injectMThemeManager(
      SeasonListViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
