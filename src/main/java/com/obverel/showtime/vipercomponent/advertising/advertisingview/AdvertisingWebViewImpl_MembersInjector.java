/*
 * Sets AdvertisingWebViewImpl's ThemeManager field from a provider, either through injectMembers
 * or the static single-field method.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingWebViewImpl_MembersInjector implements MembersInjector<AdvertisingWebViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public AdvertisingWebViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<AdvertisingWebViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new AdvertisingWebViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(AdvertisingWebViewImpl instance) {
    // Throws a NullPointerException with a clear message for a null target, instead of failing on
    // the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  // Takes the provider per call, so it does not need an injector instance, and it does not check
  // the instance for null.
  public static void injectMThemeManager(AdvertisingWebViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
