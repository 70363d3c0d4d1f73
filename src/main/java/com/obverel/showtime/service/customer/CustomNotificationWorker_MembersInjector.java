/*
 * Copies four dependencies into a CustomNotificationWorker: the content store, analytics manager,
 * setting store and theme manager. injectMembers calls each of the four providers given at
 * construction once per call and assigns the worker's fields in that order. The static inject
 * methods each set one field from a provider passed in by the caller, without using the stored
 * ones.
 */
package com.obverel.showtime.service.customer;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;

import dagger.MembersInjector;

/**
 * Dagger members injector for CustomNotificationWorker; fills its four injectable fields from providers
 * passed in at construction.
 */
public final class CustomNotificationWorker_MembersInjector implements MembersInjector<CustomNotificationWorker> {
    private final javax.inject.Provider<ContentStore> mContentStoreProvider;

    private final javax.inject.Provider<AnalyticsManager> mAnalyticsManagerProvider;

    private final javax.inject.Provider<SettingStore> mSettingStoreProvider;

    private final javax.inject.Provider<ThemeManager> mThemeManagerProvider;

    /**
     * Stores the providers unchecked; they are first called inside injectMembers.
     */
    public CustomNotificationWorker_MembersInjector(javax.inject.Provider<ContentStore> mContentStoreProvider, javax.inject.Provider<AnalyticsManager> mAnalyticsManagerProvider, javax.inject.Provider<SettingStore> mSettingStoreProvider, javax.inject.Provider<ThemeManager> mThemeManagerProvider) {
        this.mContentStoreProvider = mContentStoreProvider;
        this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
        this.mSettingStoreProvider = mSettingStoreProvider;
        this.mThemeManagerProvider = mThemeManagerProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<CustomNotificationWorker> create(javax.inject.Provider<ContentStore> mContentStoreProvider, javax.inject.Provider<AnalyticsManager> mAnalyticsManagerProvider, javax.inject.Provider<SettingStore> mSettingStoreProvider, javax.inject.Provider<ThemeManager> mThemeManagerProvider) {
        return new CustomNotificationWorker_MembersInjector(mContentStoreProvider, mAnalyticsManagerProvider, mSettingStoreProvider, mThemeManagerProvider);
    }

    @Override
    public void injectMembers(CustomNotificationWorker instance) {
        // A null worker is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider again, so whether the worker gets a shared or a fresh
        // object depends on the provider passed in.
        instance.mContentStore = mContentStoreProvider.get();
        instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
        instance.mSettingStore = mSettingStoreProvider.get();
        instance.mThemeManager = mThemeManagerProvider.get();
    }

    /**
     * Sets only the content store and ignores this injector's own providers; the three methods
     * below do the same for their own field.
     */
    public static void injectMContentStore(CustomNotificationWorker instance, javax.inject.Provider<ContentStore> mContentStoreProvider) {
        instance.mContentStore = mContentStoreProvider.get();
    }

    public static void injectMAnalyticsManager(CustomNotificationWorker instance, javax.inject.Provider<AnalyticsManager> mAnalyticsManagerProvider) {
        instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    }

    public static void injectMSettingStore(CustomNotificationWorker instance, javax.inject.Provider<SettingStore> mSettingStoreProvider) {
        instance.mSettingStore = mSettingStoreProvider.get();
    }

    public static void injectMThemeManager(CustomNotificationWorker instance, javax.inject.Provider<ThemeManager> mThemeManagerProvider) {
        instance.mThemeManager = mThemeManagerProvider.get();
    }
}
