/*
 * A Dagger MembersInjector that fills ListMapInfoWindowAdapter's injected ThemeManager field from
 * a Provider. injectMembers rejects a null target with a NullPointerException before it assigns.
 * The static injectMThemeManager assigns directly and has no such check.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMapInfoWindowAdapter_MembersInjector
    implements MembersInjector<ListMapInfoWindowAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ListMapInfoWindowAdapter_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ListMapInfoWindowAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ListMapInfoWindowAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ListMapInfoWindowAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is asked again on each injection, so whether adapters share one ThemeManager
    // depends on how that Provider is bound.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      ListMapInfoWindowAdapter instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
