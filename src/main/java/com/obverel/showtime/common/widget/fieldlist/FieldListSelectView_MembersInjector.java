/*
 * Dagger members injector that fills FieldListSelectView's mThemeManager from a Provider.
 * injectMembers rejects a null instance with a NullPointerException carrying a message, then calls
 * Provider.get once per injection; the static injectMThemeManager does the same assignment without
 * the null check, and create just wraps the constructor.
 */
package com.obverel.showtime.common.widget.fieldlist;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class FieldListSelectView_MembersInjector
    implements MembersInjector<FieldListSelectView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public FieldListSelectView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<FieldListSelectView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new FieldListSelectView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(FieldListSelectView instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      FieldListSelectView instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
