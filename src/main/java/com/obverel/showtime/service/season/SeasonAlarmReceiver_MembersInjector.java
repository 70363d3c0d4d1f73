/*
 * Dagger members injector for the season alarm receiver. It holds one provider per injected field,
 * and injectMembers pulls a value from each and writes it into the receiver's package-private
 * fields. The static inject methods each set a single field from a supplied provider, for callers
 * that inject fields one at a time.
 */
package com.obverel.showtime.service.season;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonAlarmReceiver_MembersInjector implements MembersInjector<SeasonAlarmReceiver> {
  /**
   * Providers are stored instead of values, so every injection asks for an instance again unless
   * the binding is scoped.
   */
  private final Provider<ContentStore> mContentStoreProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<MetaData> mMetaDataProvider;

  public SeasonAlarmReceiver_MembersInjector(Provider<ContentStore> mContentStoreProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider, Provider<MetaData> mMetaDataProvider) {
    this.mContentStoreProvider = mContentStoreProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mMetaDataProvider = mMetaDataProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SeasonAlarmReceiver> create(
      Provider<ContentStore> mContentStoreProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider, Provider<MetaData> mMetaDataProvider) {
    return new SeasonAlarmReceiver_MembersInjector(mContentStoreProvider, mAnalyticsManagerProvider, mResourceManagerProvider, mThemeManagerProvider, mMetaDataProvider);
  }

  @Override
  public void injectMembers(SeasonAlarmReceiver instance) {
    // A null receiver fails fast, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. onReceive reads them only after its component
    // inject call, so a receiver that skips injection keeps null fields.
    instance.mContentStore = mContentStoreProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mMetaData = mMetaDataProvider.get();
  }

  /**
   * Each static helper sets one field from its provider and, unlike injectMembers, does not check
   * the instance for null.
   */
  public static void injectMContentStore(SeasonAlarmReceiver instance,
      Provider<ContentStore> mContentStoreProvider) {
    instance.mContentStore = mContentStoreProvider.get();
  }

  public static void injectMAnalyticsManager(SeasonAlarmReceiver instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMResourceManager(SeasonAlarmReceiver instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(SeasonAlarmReceiver instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMMetaData(SeasonAlarmReceiver instance,
      Provider<MetaData> mMetaDataProvider) {
    instance.mMetaData = mMetaDataProvider.get();
  }
}
