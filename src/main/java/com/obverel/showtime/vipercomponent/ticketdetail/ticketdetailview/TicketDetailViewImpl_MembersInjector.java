/*
 * Fills the ThemeManager and ResourceManager fields of TicketDetailViewImpl from providers held
 * since construction. injectMembers sets both fields, and each static helper sets one field from a
 * provider passed to it.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class TicketDetailViewImpl_MembersInjector
    implements MembersInjector<TicketDetailViewImpl> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  public TicketDetailViewImpl_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TicketDetailViewImpl> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider) {
    return new TicketDetailViewImpl_MembersInjector(
        mThemeManagerProvider, mResourceManagerProvider);
  }

  @Override
  public void injectMembers(TicketDetailViewImpl instance) {
    // A null fragment fails fast with this message before either provider is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call takes a fresh get() from the provider; whether that returns a shared instance
    // depends on the provider's scope.
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(
      TicketDetailViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(
      TicketDetailViewImpl instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }
}
