/*
 * Fills the two injected fields of TicketDetailItemView, ThemeManager and ResourceManager, from
 * providers held since construction. injectMembers sets both at once, while each static helper
 * sets one field from a provider passed in.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TicketDetailItemView_MembersInjector
    implements MembersInjector<TicketDetailItemView> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public TicketDetailItemView_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TicketDetailItemView> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new TicketDetailItemView_MembersInjector(
        mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(TicketDetailItemView instance) {
    // A null target fails fast with this message before either provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider again, so whether views share one manager depends on the
    // provider.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(
      TicketDetailItemView instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(
      TicketDetailItemView instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
