/*
 * Sets the single injected ThemeManager field of a NegativeReviewViewImpl from a stored provider,
 * asking it for a value on every injectMembers call. The static method does the same with a
 * provider the caller supplies.
 */
package com.obverel.showtime.vipercomponent.review.reviewview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NegativeReviewViewImpl_MembersInjector
    implements MembersInjector<NegativeReviewViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public NegativeReviewViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<NegativeReviewViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new NegativeReviewViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(NegativeReviewViewImpl instance) {
    // Rejects a null view with an explicit NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      NegativeReviewViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
