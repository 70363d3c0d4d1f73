/*
 * Fills MoreMenuViewImpl's AnalyticsManager and ThemeManager fields from two Dagger Providers.
 * injectMembers sets both at once; the static helpers set one each. Each provider's get() is
 * called per injection, so whether instances are shared follows the providers' bindings.
 */
package com.obverel.showtime.module.moremenu.view;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuViewImpl_MembersInjector implements MembersInjector<MoreMenuViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public MoreMenuViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<MoreMenuViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new MoreMenuViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  /**
   * Fails fast on a null instance before touching either provider. Both fields must be set before
   * the fragment themes itself or records analytics.
   */
  @Override
  public void injectMembers(MoreMenuViewImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance fails on the field
   * write.
   */
  public static void injectMAnalyticsManager(MoreMenuViewImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(MoreMenuViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
