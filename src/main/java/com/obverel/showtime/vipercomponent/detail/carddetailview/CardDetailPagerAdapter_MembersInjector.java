/*
 * Supplies the ThemeManager field of a CardDetailPagerAdapter from a Provider, either for a whole
 * instance or through a static helper for that one field. The adapter's constructor depends on
 * this running before it reads theme values.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailPagerAdapter_MembersInjector implements MembersInjector<CardDetailPagerAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardDetailPagerAdapter_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CardDetailPagerAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardDetailPagerAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardDetailPagerAdapter instance) {
    // A null instance is rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMThemeManager(CardDetailPagerAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
