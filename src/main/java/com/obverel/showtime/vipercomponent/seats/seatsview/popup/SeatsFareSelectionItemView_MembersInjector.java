/*
 * Fills the two injected fields of SeatsFareSelectionItemView, the theme manager and the resource
 * manager, from the providers passed in at construction. injectMembers sets both fields at once,
 * while the static helpers each set a single field from a given provider.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SeatsFareSelectionItemView_MembersInjector implements
        MembersInjector<SeatsFareSelectionItemView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public SeatsFareSelectionItemView_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  public static MembersInjector<SeatsFareSelectionItemView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new SeatsFareSelectionItemView_MembersInjector(mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(final SeatsFareSelectionItemView instance) {
    // A null instance fails here with this message, before either provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider again. Whether the same manager comes back each time depends on
    // how that provider is scoped.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  /**
   * Sets only the theme field, leaving the resource manager as it was; no null check is made on
   * the instance.
   */
  public static void injectMThemeManager(final SeatsFareSelectionItemView instance,
      final Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(final SeatsFareSelectionItemView instance,
      final Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
