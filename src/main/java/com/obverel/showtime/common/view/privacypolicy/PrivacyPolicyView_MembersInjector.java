/*
 * Sets PrivacyPolicyView's injected ThemeManager field from a provider by writing the
 * package-visible field directly. The provider's get is called on every injection, and the
 * fragment calls injection from onActivityCreated.
 */
package com.obverel.showtime.common.view.privacypolicy;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivacyPolicyView_MembersInjector implements MembersInjector<PrivacyPolicyView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public PrivacyPolicyView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PrivacyPolicyView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new PrivacyPolicyView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyView instance) {
    // A null instance is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  // Static form that takes the provider on each call; unlike injectMembers it does not check for a
  // null instance.
  public static void injectMThemeManager(PrivacyPolicyView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
