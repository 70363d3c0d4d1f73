/*
 * Dagger members injector for MainMenuItemView that sets its mThemeManager field from a provider,
 * either through injectMembers, which first rejects a null view, or through the static
 * injectMThemeManager.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuItemView_MembersInjector implements MembersInjector<MainMenuItemView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public MainMenuItemView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<MainMenuItemView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new MainMenuItemView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(MainMenuItemView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per view, so views share one ThemeManager only if that binding is scoped.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(MainMenuItemView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
