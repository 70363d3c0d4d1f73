/*
 * Sets the injected AnalyticsManager and ThemeManager fields of a PushPopUpViewImpl from two
 * Dagger providers, which is how onActivityCreated there gets its managers. Both fields are set at
 * once through injectMembers, or one at a time through the static methods.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushPopUpViewImpl_MembersInjector implements MembersInjector<PushPopUpViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public PushPopUpViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PushPopUpViewImpl> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ThemeManager> mThemeManagerProvider) {
    return new PushPopUpViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PushPopUpViewImpl instance) {
    // A null fragment is refused here, before either provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * This static setter has no null guard: the provider's get runs first, then assigning to a null
   * instance throws a NullPointerException.
   */
  public static void injectMAnalyticsManager(PushPopUpViewImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Each call asks the provider again, whatever value was set before.
   */
  public static void injectMThemeManager(PushPopUpViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
