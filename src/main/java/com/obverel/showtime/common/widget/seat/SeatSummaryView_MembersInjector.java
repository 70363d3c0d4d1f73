/*
 * Fills the two injectable fields of SeatSummaryView, implementing Dagger's MembersInjector
 * interface. It holds one provider per field. injectMembers rejects a null target and then assigns
 * each field from its provider. The static helpers set a single field each.
 */
package com.obverel.showtime.common.widget.seat;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatSummaryView_MembersInjector implements MembersInjector<SeatSummaryView> {
  private final Provider<ThemeManager> mThemeManagerProvider;
  private final Provider<ResourceManager> mResourceManagerProvider;

  public SeatSummaryView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider, Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<SeatSummaryView> create(Provider<ThemeManager> mThemeManagerProvider, Provider<ResourceManager> mResourceManagerProvider) {
      return new SeatSummaryView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(SeatSummaryView instance) {
    // A null target fails fast with a NullPointerException carrying this message, before either
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection; whether the same manager instance is returned each time
    // depends on how the provider is bound.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null, so a null instance throws on the
   * field assignment.
   */
  public static void injectMThemeManager(SeatSummaryView instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(SeatSummaryView instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
