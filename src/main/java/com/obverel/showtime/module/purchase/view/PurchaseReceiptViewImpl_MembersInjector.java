/*
 * Sets the ThemeManager field of a PurchaseReceiptViewImpl from a Provider: the constructor or
 * create stores the provider, and each injectMembers call asks it for an instance and assigns it
 * to mThemeManager.
 */
package com.obverel.showtime.module.purchase.view;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseReceiptViewImpl_MembersInjector implements MembersInjector<PurchaseReceiptViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public PurchaseReceiptViewImpl_MembersInjector(Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PurchaseReceiptViewImpl> create(Provider<ThemeManager> mThemeManagerProvider) {
    return new PurchaseReceiptViewImpl_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseReceiptViewImpl instance) {
    // A null target fails at once with a NullPointerException carrying a message, before the
    // provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static variant taking its own provider; it has no null check, so a null instance fails with a
   * plain NullPointerException on the assignment.
   */
  public static void injectMThemeManager(PurchaseReceiptViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
