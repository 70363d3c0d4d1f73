/*
 * Dagger MembersInjector for ReviewViewImpl: injectMembers fills the fragment's mThemeManager from
 * a ThemeManager provider, calling get once for each injection.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewViewImpl_MembersInjector implements MembersInjector<ReviewViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ReviewViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ReviewViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ReviewViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ReviewViewImpl instance) {
    // Rejects a null target with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static form that assigns the same field from the provider without the null check.
   */
  public static void injectMThemeManager(
      ReviewViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
