/*
 * Dagger MembersInjector for PositiveReviewViewImpl: it fills the fragment's mThemeManager field
 * from a ThemeManager provider, asking the provider once for each injection.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositiveReviewViewImpl_MembersInjector
    implements MembersInjector<PositiveReviewViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public PositiveReviewViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PositiveReviewViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new PositiveReviewViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PositiveReviewViewImpl instance) {
    // A null target is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static form that assigns the same field from the provider without the null check.
   */
  public static void injectMThemeManager(
      PositiveReviewViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
