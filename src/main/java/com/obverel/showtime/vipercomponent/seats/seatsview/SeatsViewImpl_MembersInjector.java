/*
 * Dagger members injector that sets SeatsViewImpl's ThemeManager field from a provider it keeps
 * since construction. injectMembers rejects a null fragment and then calls the provider once per
 * injection, so whether two fragments share a ThemeManager depends on that provider. The static
 * helper assigns the same field without the null check.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatsViewImpl_MembersInjector implements MembersInjector<SeatsViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeatsViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeatsViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new SeatsViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SeatsViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      SeatsViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
