/*
 * Sets the seat map view's theme field from the provider given at construction. injectMembers
 * throws NullPointerException for a null view before calling get; injectMThemeManager makes the
 * same assignment with a provider passed per call.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.seatmap;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SeatMapView_MembersInjector implements MembersInjector<SeatMapView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeatMapView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeatMapView> create(Provider<ThemeManager> mThemeManagerProvider) {
    return new SeatMapView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SeatMapView instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(SeatMapView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
