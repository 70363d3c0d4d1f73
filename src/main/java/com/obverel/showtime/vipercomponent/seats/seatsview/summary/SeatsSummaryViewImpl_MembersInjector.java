/*
 * Fills SeatsSummaryViewImpl's theme manager field from a Provider. injectMembers rejects a null
 * target with NullPointerException before assigning. The static injectMThemeManager does the same
 * assignment without the null check, and create wraps a provider in a new injector.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.summary;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatsSummaryViewImpl_MembersInjector implements MembersInjector<SeatsSummaryViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeatsSummaryViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeatsSummaryViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new SeatsSummaryViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SeatsSummaryViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get once; whether instances share one ThemeManager depends on the
    // provider passed in.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(SeatsSummaryViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
