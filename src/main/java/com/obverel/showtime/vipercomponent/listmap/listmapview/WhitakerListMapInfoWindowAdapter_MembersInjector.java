/*
 * A Dagger MembersInjector that sets WhitakerListMapInfoWindowAdapter's ThemeManager field from a
 * Provider. The adapter's constructor depends on it running before any theme lookup. injectMembers
 * throws a NullPointerException for a null target, while the static injectMThemeManager assigns
 * with no check.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhitakerListMapInfoWindowAdapter_MembersInjector
    implements MembersInjector<WhitakerListMapInfoWindowAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public WhitakerListMapInfoWindowAdapter_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<WhitakerListMapInfoWindowAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new WhitakerListMapInfoWindowAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(WhitakerListMapInfoWindowAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is queried on each injection, so whether each adapter gets a distinct
    // ThemeManager depends on how the Provider is bound.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      WhitakerListMapInfoWindowAdapter instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
