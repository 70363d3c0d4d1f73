/*
 * Supplies the ThemeManager dependency to an ExpandableWidgetView. The provider given to the
 * constructor or to create is asked for an instance on each injection. The result is written
 * straight into the view's package-private mThemeManager field, which this class can do only
 * because it shares the view's package.
 */
package com.obverel.showtime.common.widget.expandable;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandableWidgetView_MembersInjector implements MembersInjector<ExpandableWidgetView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public ExpandableWidgetView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<ExpandableWidgetView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new ExpandableWidgetView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(ExpandableWidgetView instance) {
    // A null target fails fast here; the static injectMThemeManager below makes the same write
    // without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(
      ExpandableWidgetView instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
