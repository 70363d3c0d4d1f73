/*
 * Supplies the WishListStore returned by the module's provideWishListStore. The module is asked
 * again on every get call, and a null return is turned into a NullPointerException carrying the
 * message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.WishListStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWishListStoreFactory implements Factory<WishListStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWishListStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WishListStore get() {
    return Preconditions.checkNotNull(
        module.provideWishListStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WishListStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideWishListStoreFactory(module);
  }
}
