/*
 * Fills the package-visible mThemeManager field of ContentDownloadPopUpViewImpl from a Dagger
 * Provider; create builds an injector around the provider, and injectMembers does the work.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDownloadPopUpViewImpl_MembersInjector implements MembersInjector<ContentDownloadPopUpViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ContentDownloadPopUpViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ContentDownloadPopUpViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ContentDownloadPopUpViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ContentDownloadPopUpViewImpl instance) {
    // A null target fails fast with NullPointerException, while the static injectMThemeManager
    // below has no such check. Each call takes a new provider.get() value, and whether that is a
    // shared instance depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(ContentDownloadPopUpViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
