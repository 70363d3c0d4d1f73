/*
 * Fills the AnalyticsManager and ThemeManager fields of a CardDetailViewImpl from two Providers.
 * injectMembers sets both, in that order, after a null check. The static helpers each set one
 * field, so a caller can inject them separately.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailViewImpl_MembersInjector implements MembersInjector<CardDetailViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardDetailViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * The providers are taken in the same order as the constructor's, with analytics first.
   */
  public static MembersInjector<CardDetailViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardDetailViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardDetailViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Analytics is assigned before theme; if a provider's get throws, the later field is left
    // unset.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do no null check, so a null instance fails at the
   * field assignment.
   */
  public static void injectMAnalyticsManager(CardDetailViewImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(CardDetailViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
