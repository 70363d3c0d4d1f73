/*
 * Assigns the ThemeManager field of a CardListFilterValuesViewImpl from a Provider, writing the
 * package-visible field directly. injectMembers rejects a null target with a NullPointerException.
 * Every call to either inject method asks the provider again rather than keeping an earlier
 * result.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListFilterValuesViewImpl_MembersInjector implements MembersInjector<CardListFilterValuesViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardListFilterValuesViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CardListFilterValuesViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardListFilterValuesViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardListFilterValuesViewImpl instance) {
    // A null target fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static form that sets the one field from a provider given at call time, with no injector
   * instance.
   */
  public static void injectMThemeManager(CardListFilterValuesViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
