/*
 * Sets the ThemeManager field of a CardDetailWebView from a Provider, either for a whole instance
 * via injectMembers or for that one field via the static helper.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailWebView_MembersInjector implements MembersInjector<CardDetailWebView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardDetailWebView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CardDetailWebView> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardDetailWebView_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardDetailWebView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected instance triggers a new get on the provider, so sharing depends on the
    // provider's scope.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * This helper skips the null check, so a null instance fails at the assignment itself.
   */
  public static void injectMThemeManager(CardDetailWebView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
