/*
 * Supplies the ThemeManager dependency to a FieldListMultilineSelectView, whose setUpView requests
 * the injection. On each injection the stored provider is asked for an instance, and the result is
 * written into the view's package-private mThemeManager field. It can make that write because it
 * shares the view's package.
 */
package com.obverel.showtime.common.widget.fieldlist;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldListMultilineSelectView_MembersInjector implements MembersInjector<FieldListMultilineSelectView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public FieldListMultilineSelectView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<FieldListMultilineSelectView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new FieldListMultilineSelectView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(FieldListMultilineSelectView instance) {
    // A null target fails fast here; the static injectMThemeManager below makes the same write
    // without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      FieldListMultilineSelectView instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
