/*
 * Fills the four injectable fields of CardListViewImpl (the analytics, wish list, resource and
 * theme managers) from Providers supplied at construction. injectMembers sets all four in one
 * call. Each static injectM method sets one field from a provider passed in at call time. The
 * fields are written directly, so they must stay visible within this package.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListViewImpl_MembersInjector implements MembersInjector<CardListViewImpl> {
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<WishListManager> mWishListManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  /**
   * The providers are only stored here; nothing is fetched until a target is injected.
   */
  public CardListViewImpl_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mWishListManagerProvider = mWishListManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CardListViewImpl> create(
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardListViewImpl_MembersInjector(mAnalyticsManagerProvider, mWishListManagerProvider, mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardListViewImpl instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every call. Whether two views share one manager or get
    // separate ones depends on what the provider returns.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mWishListManager = mWishListManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Each static setter assigns a single field without building the full injector. Its provider is
   * asked for a value every time it runs.
   */
  public static void injectMAnalyticsManager(CardListViewImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMWishListManager(CardListViewImpl instance,
      Provider<WishListManager> mWishListManagerProvider) {
    instance.mWishListManager = mWishListManagerProvider.get();
  }

  public static void injectMResourceManager(CardListViewImpl instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(CardListViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
