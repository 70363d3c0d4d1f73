/*
 * Sets InfoBarView's injected ThemeManager field from a provider by writing the package-visible
 * field directly. The provider's get is called on every injection.
 */
package com.obverel.showtime.common.view.infobar;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfoBarView_MembersInjector implements MembersInjector<InfoBarView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public InfoBarView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<InfoBarView> create(Provider<ThemeManager> mThemeManagerProvider) {
    return new InfoBarView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(InfoBarView instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  // Static form that takes the provider on each call; unlike injectMembers it does not check for
  // null first.
  public static void injectMThemeManager(InfoBarView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
