/*
 * Fills CropPictureView's injected ThemeManager field from a Provider. injectMembers rejects a
 * null instance and calls the provider once per injection, and the static injectMThemeManager sets
 * the same field without the null check.
 */
package com.obverel.showtime.vipercomponent.user.userview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CropPictureView_MembersInjector implements MembersInjector<CropPictureView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public CropPictureView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CropPictureView> create(Provider<ThemeManager> mThemeManagerProvider) {
    return new CropPictureView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CropPictureView instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The field is package-private, so this class in the same package can assign it directly.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(CropPictureView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
