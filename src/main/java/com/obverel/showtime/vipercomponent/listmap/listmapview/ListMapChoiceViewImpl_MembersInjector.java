/*
 * Injects ThemeManager into ListMapChoiceViewImpl for Dagger, taking a fresh value from the
 * Provider on each call.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMapChoiceViewImpl_MembersInjector implements MembersInjector<ListMapChoiceViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ListMapChoiceViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ListMapChoiceViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ListMapChoiceViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ListMapChoiceViewImpl instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static helper that sets the field directly, without the null check done in injectMembers.
   */
  public static void injectMThemeManager(
      ListMapChoiceViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
