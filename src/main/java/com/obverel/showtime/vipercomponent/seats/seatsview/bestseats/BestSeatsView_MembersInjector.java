/*
 * Dagger members injector for BestSeatsView: it holds one Provider per injected field, and
 * injectMembers asks each provider for an instance and assigns it straight to the package-visible
 * fields mThemeManager and mResourceManager.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.bestseats;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class BestSeatsView_MembersInjector implements MembersInjector<BestSeatsView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public BestSeatsView_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<BestSeatsView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new BestSeatsView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(BestSeatsView instance) {
    // A null view fails at once with NullPointerException, before either provider is asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  /**
   * The static helpers each set a single field, for callers that inject one field at a time
   * instead of through injectMembers.
   */
  public static void injectMThemeManager(BestSeatsView instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(BestSeatsView instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
