/*
 * Sets MoreMenuListAdapter's ThemeManager field from a Dagger Provider, either through
 * injectMembers or through the static helper. The field is package-private so code in this package
 * can write it.
 */
package com.obverel.showtime.module.moremenu.view;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuListAdapter_MembersInjector implements MembersInjector<MoreMenuListAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public MoreMenuListAdapter_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<MoreMenuListAdapter> create(Provider<ThemeManager> mThemeManagerProvider) {
    return new MoreMenuListAdapter_MembersInjector(mThemeManagerProvider);
  }

  /**
   * Rejects null with a NullPointerException, then calls get() on each injection. Whether adapters
   * share one ThemeManager therefore depends on the provider's binding.
   */
  @Override
  public void injectMembers(MoreMenuListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(MoreMenuListAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
