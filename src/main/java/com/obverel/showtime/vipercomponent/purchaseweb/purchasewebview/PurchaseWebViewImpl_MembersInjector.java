/*
 * Sets the mThemeManager field of a PurchaseWebViewImpl from a ThemeManager provider, asking the
 * provider for a value each time an injection runs.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PurchaseWebViewImpl_MembersInjector implements MembersInjector<PurchaseWebViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public PurchaseWebViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PurchaseWebViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new PurchaseWebViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseWebViewImpl instance) {
    // A null instance throws NullPointerException with this message before any field is written.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static path that writes the same field without the null check, so a null instance fails on the
   * assignment instead.
   */
  public static void injectMThemeManager(PurchaseWebViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
