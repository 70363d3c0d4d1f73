/*
 * Fills a GroupWidgetView's mThemeManager field from a Provider of ThemeManager. create wraps one
 * provider, and both injectMembers and the static injectMThemeManager assign the result of get();
 * only injectMembers rejects a null view first.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupWidgetView_MembersInjector implements MembersInjector<GroupWidgetView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public GroupWidgetView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<GroupWidgetView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new GroupWidgetView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(GroupWidgetView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether views share one ThemeManager depends on how
    // the provider is bound.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(GroupWidgetView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
