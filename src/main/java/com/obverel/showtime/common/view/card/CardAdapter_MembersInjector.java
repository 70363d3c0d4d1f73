/*
 * Fills CardAdapter's three @Inject fields from Dagger providers, either all at once through
 * injectMembers or one at a time through the static inject methods; each provider is read at the
 * moment of injection.
 */
package com.obverel.showtime.common.view.card;

import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CardAdapter_MembersInjector implements MembersInjector<CardAdapter> {
  private final Provider<WishListManager> mWishListManagerProvider;

  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardAdapter_MembersInjector(
      Provider<WishListManager> mWishListManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mWishListManagerProvider = mWishListManagerProvider;
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<CardAdapter> create(
      Provider<WishListManager> mWishListManagerProvider,
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardAdapter_MembersInjector(
        mWishListManagerProvider, mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(CardAdapter instance) {
    // A null instance fails at once with this message; the fields are then written directly, which
    // works only because this class shares CardAdapter's package and the fields are
    // package-private.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mWishListManager = mWishListManagerProvider.get();
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Each static helper sets a single field and leaves the other two untouched.
   */
  public static void injectMWishListManager(
      CardAdapter instance, Provider<WishListManager> mWishListManagerProvider) {
    instance.mWishListManager = mWishListManagerProvider.get();
  }

  public static void injectMResourceManager(
      CardAdapter instance, Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(
      CardAdapter instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
