/*
 * Supplies the ThemeManager of a BaseCardDetailTitleAreaView by writing its package-visible field
 * from a Provider. The instance method does this for a whole object after a null check, and the
 * static helper sets the same field on its own.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCardDetailTitleAreaView_MembersInjector implements MembersInjector<BaseCardDetailTitleAreaView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public BaseCardDetailTitleAreaView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<BaseCardDetailTitleAreaView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new BaseCardDetailTitleAreaView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(BaseCardDetailTitleAreaView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each injected view, so whether views share one ThemeManager
    // depends on the provider's scope.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(BaseCardDetailTitleAreaView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
