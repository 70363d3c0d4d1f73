/*
 * Injects a ThemeManager into the mThemeManager field of a PurchaseViewImpl, taking the value from
 * the provider passed at construction. Callers either build an injector through create() and call
 * injectMembers(), or set the field directly with the static injectMThemeManager().
 */
package com.obverel.showtime.module.purchase.view;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PurchaseViewImpl_MembersInjector implements MembersInjector<PurchaseViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public PurchaseViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PurchaseViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new PurchaseViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseViewImpl instance) {
    // A null target fails here with that message before the provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider is queried on every injectMembers call rather than once per injector.
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant performs no null check on the instance before
   * writing the field.
   */
  public static void injectMThemeManager(PurchaseViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
