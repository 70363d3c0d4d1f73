/*
 * Fills the three injected fields of a SeasonChoiceViewImpl from Provider instances. An instance
 * keeps the providers passed to its constructor or to create, and injectMembers fetches a value
 * from each and writes it directly into the fragment's package-private fields, which requires this
 * class to share the fragment's package. The static inject methods set one field at a time in the
 * same way.
 */
package com.obverel.showtime.vipercomponent.season.seasonview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonChoiceViewImpl_MembersInjector implements MembersInjector<SeasonChoiceViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public SeasonChoiceViewImpl_MembersInjector(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<SeasonChoiceViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new SeasonChoiceViewImpl_MembersInjector(mAnalyticsManagerProvider, mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(SeasonChoiceViewImpl instance) {
    // Rejects a null target with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider for a value, so whether fragments share objects or get fresh
    // ones depends on how the providers are scoped.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field methods do not check the instance for null.
   */
  public static void injectMAnalyticsManager(
      SeasonChoiceViewImpl instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMResourceManager(
      SeasonChoiceViewImpl instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(
      SeasonChoiceViewImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
