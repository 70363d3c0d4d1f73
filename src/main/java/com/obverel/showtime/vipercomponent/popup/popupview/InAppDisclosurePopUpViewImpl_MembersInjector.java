/*
 * Fills the analytics and theme fields of an InAppDisclosurePopUpViewImpl from two Dagger
 * providers. create wraps the providers in an injector, injectMembers sets both fields in one
 * call, and the two static methods set a single field from a provider passed in.
 */
package com.obverel.showtime.vipercomponent.popup.popupview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InAppDisclosurePopUpViewImpl_MembersInjector implements MembersInjector<InAppDisclosurePopUpViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public InAppDisclosurePopUpViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<InAppDisclosurePopUpViewImpl> create(Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ThemeManager> mThemeManagerProvider) {
    return new InAppDisclosurePopUpViewImpl_MembersInjector(mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(InAppDisclosurePopUpViewImpl instance) {
    // A null target is rejected here, before either provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * There is no null check here: with a null instance, the provider's get still runs first, and
   * only then does the field assignment throw a NullPointerException.
   */
  public static void injectMAnalyticsManager(InAppDisclosurePopUpViewImpl instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Same as the analytics setter. Each call asks the provider again rather than reusing an earlier
   * value.
   */
  public static void injectMThemeManager(InAppDisclosurePopUpViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
