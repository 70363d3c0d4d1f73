/*
 * Fills seven fields of a RegionEntranceReceiver from Provider objects by implementing Dagger's
 * MembersInjector. The injector keeps one Provider per field, captured when it is constructed.
 * injectMembers calls each provider's get() once and writes the result straight into the
 * receiver's fields, so those fields must be reachable from this package. The static inject
 * methods do the same for one field at a time, without building an injector. Values are resolved
 * only at injection time, so a provider that returns a new object on each get() gives each
 * receiver its own instance.
 */
package com.obverel.showtime.service.location;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionEntranceReceiver_MembersInjector
    implements MembersInjector<RegionEntranceReceiver> {
  /**
   * Providers are stored rather than their values, and nothing is resolved until an inject method
   * runs.
   */
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ContentStore> mContentStoreProvider;

  private final Provider<CustomerStore> mCustomerStoreProvider;

  private final Provider<LocationStore> mLocationStoreProvider;

  private final Provider<SettingStore> mSettingStoreProvider;

  /**
   * Only stores the providers and calls none of them, so a provider whose get() is costly or fails
   * does not affect construction.
   */
  public RegionEntranceReceiver_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ContentStore> mContentStoreProvider,
      Provider<CustomerStore> mCustomerStoreProvider,
      Provider<LocationStore> mLocationStoreProvider,
      Provider<SettingStore> mSettingStoreProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mContentStoreProvider = mContentStoreProvider;
    this.mCustomerStoreProvider = mCustomerStoreProvider;
    this.mLocationStoreProvider = mLocationStoreProvider;
    this.mSettingStoreProvider = mSettingStoreProvider;
  }

  /**
   * Returns a new injector holding the seven providers exactly as passed.
   */
  public static MembersInjector<RegionEntranceReceiver> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ContentStore> mContentStoreProvider,
      Provider<CustomerStore> mCustomerStoreProvider,
      Provider<LocationStore> mLocationStoreProvider,
      Provider<SettingStore> mSettingStoreProvider) {
    return new RegionEntranceReceiver_MembersInjector(
        mThemeManagerProvider,
        mAnalyticsManagerProvider,
        mApplicationProvider,
        mContentStoreProvider,
        mCustomerStoreProvider,
        mLocationStoreProvider,
        mSettingStoreProvider);
  }

  /**
   * The null check comes first, so a missing receiver fails before any provider runs. Fields are
   * set in declaration order. If one get() throws, the fields before it keep their new values and
   * the later ones keep their old values.
   */
  @Override
  public void injectMembers(RegionEntranceReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThemeManager = mThemeManagerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mContentStore = mContentStoreProvider.get();
    instance.mCustomerStore = mCustomerStoreProvider.get();
    instance.mLocationStore = mLocationStoreProvider.get();
    instance.mSettingStore = mSettingStoreProvider.get();
  }

  /**
   * Sets only mThemeManager. There is no null check here, so a null instance fails with a plain
   * NullPointerException instead of the message used in injectMembers.
   */
  public static void injectMThemeManager(
      RegionEntranceReceiver instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMAnalyticsManager(
      RegionEntranceReceiver instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMApplication(
      RegionEntranceReceiver instance, Provider<Application> mApplicationProvider) {
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMContentStore(
      RegionEntranceReceiver instance, Provider<ContentStore> mContentStoreProvider) {
    instance.mContentStore = mContentStoreProvider.get();
  }

  public static void injectMCustomerStore(
      RegionEntranceReceiver instance, Provider<CustomerStore> mCustomerStoreProvider) {
    instance.mCustomerStore = mCustomerStoreProvider.get();
  }

  public static void injectMLocationStore(
      RegionEntranceReceiver instance, Provider<LocationStore> mLocationStoreProvider) {
    instance.mLocationStore = mLocationStoreProvider.get();
  }

  /**
   * Like the other single-field setters, this calls the provider on every use, so repeated calls
   * may assign different objects.
   */
  public static void injectMSettingStore(
      RegionEntranceReceiver instance, Provider<SettingStore> mSettingStoreProvider) {
    instance.mSettingStore = mSettingStoreProvider.get();
  }
}
