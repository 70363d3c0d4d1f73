/*
 * Supplies the ThemeManager to an EmailConfirmationView through Dagger, writing the provider's
 * value directly into the view's field.
 */
package com.obverel.showtime.vipercomponent.login.loginview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailConfirmationView_MembersInjector implements MembersInjector<EmailConfirmationView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public EmailConfirmationView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<EmailConfirmationView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new EmailConfirmationView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationView instance) {
    // Null targets are rejected before the provider is called; each injection calls get once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Single-field variant without the null check; get runs first, and a null instance then fails at
   * the field write.
   */
  public static void injectMThemeManager(EmailConfirmationView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
