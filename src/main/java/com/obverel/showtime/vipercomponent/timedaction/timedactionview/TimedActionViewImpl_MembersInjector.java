/*
 * Dagger members injector for TimedActionViewImpl that fills its package-visible mThemeManager
 * field from a Provider. injectMembers rejects a null instance with a NullPointerException before
 * setting the field. The static injectMThemeManager sets the field directly, with no such check.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimedActionViewImpl_MembersInjector implements MembersInjector<TimedActionViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public TimedActionViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {  
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<TimedActionViewImpl> create(Provider<ThemeManager> mThemeManagerProvider) {  
      return new TimedActionViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(TimedActionViewImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the provider, so the binding's scope decides whether views share
    // one ThemeManager.
    instance.mThemeManager = mThemeManagerProvider.get();

  }

  public static void injectMThemeManager(TimedActionViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
