/*
 * Fills FilterWidgetView's mThemeManager field from a Provider, calling get on each injection, so
 * whether instances are shared is decided by the provider.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview.widget.filter;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterWidgetView_MembersInjector implements MembersInjector<FilterWidgetView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public FilterWidgetView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<FilterWidgetView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new FilterWidgetView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(FilterWidgetView instance) {
    // A null target fails fast here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static variant that sets only the theme field, skipping the null check.
   */
  public static void injectMThemeManager(FilterWidgetView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
