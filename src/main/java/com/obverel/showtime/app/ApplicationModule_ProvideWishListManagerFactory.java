/*
 * Supplies WishListManager objects by passing a WishListStore, a MetaData and a ContentStore from
 * three stored providers into the module's provideWishListManager. The constructor and create only
 * keep references. Each get call fetches all three dependencies again and rejects a null result.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.WishListStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWishListManagerFactory
    implements Factory<WishListManager> {
  private final ApplicationModule module;

  private final Provider<WishListStore> wishListStoreProvider;

  private final Provider<MetaData> metaDataProvider;

  /**
   * Holds the ContentStore provider under the name itemStoreProvider. It fills the third argument
   * of provideWishListManager.
   */
  private final Provider<ContentStore> itemStoreProvider;

  public ApplicationModule_ProvideWishListManagerFactory(
      ApplicationModule module,
      Provider<WishListStore> wishListStoreProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ContentStore> itemStoreProvider) {
    this.module = module;
    this.wishListStoreProvider = wishListStoreProvider;
    this.metaDataProvider = metaDataProvider;
    this.itemStoreProvider = itemStoreProvider;
  }

  @Override
  public WishListManager get() {
    // The providers are queried in written order: wish list store, then metadata, then content
    // store. A null manager throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWishListManager(
            wishListStoreProvider.get(), metaDataProvider.get(), itemStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WishListManager> create(
      ApplicationModule module,
      Provider<WishListStore> wishListStoreProvider,
      Provider<MetaData> metaDataProvider,
      Provider<ContentStore> itemStoreProvider) {
    return new ApplicationModule_ProvideWishListManagerFactory(
        module, wishListStoreProvider, metaDataProvider, itemStoreProvider);
  }
}
