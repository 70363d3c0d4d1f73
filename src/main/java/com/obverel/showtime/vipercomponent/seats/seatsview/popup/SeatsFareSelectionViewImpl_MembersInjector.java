/*
 * Assigns the fragment's analytics and theme fields from the two providers held since
 * construction. injectMembers rejects a null target with NullPointerException, then calls get once
 * on each provider, analytics first. The static helpers set a single field from a provider passed
 * per call. Whether get hands back a shared or a fresh object depends on how each provider was
 * bound.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SeatsFareSelectionViewImpl_MembersInjector implements MembersInjector<SeatsFareSelectionViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeatsFareSelectionViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeatsFareSelectionViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new SeatsFareSelectionViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SeatsFareSelectionViewImpl instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Sets only the analytics field, leaving the theme field as it was.
   */
  public static void injectMAnalyticsManager(SeatsFareSelectionViewImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(SeatsFareSelectionViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
