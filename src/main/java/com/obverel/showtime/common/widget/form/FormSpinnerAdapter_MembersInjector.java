/*
 * Fills FormSpinnerAdapter's ThemeManager field for Dagger. Both injectMembers and the static
 * injectMThemeManager take a value from the Provider and write it into the adapter's
 * package-visible field.
 */
package com.obverel.showtime.common.widget.form;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormSpinnerAdapter_MembersInjector implements MembersInjector<FormSpinnerAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public FormSpinnerAdapter_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<FormSpinnerAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new FormSpinnerAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(FormSpinnerAdapter instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(FormSpinnerAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    // Performs the same write without the null check and calls get() again on each call.
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
