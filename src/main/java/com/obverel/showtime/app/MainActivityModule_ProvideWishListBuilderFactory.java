/*
 * Provides WishListBuilder to the Dagger graph by forwarding each get() to
 * MainActivityModule.provideWishListBuilder. Null is never returned, since checkNotNull throws a
 * NullPointerException in that case.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.wishlist.builder.WishListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideWishListBuilderFactory implements Factory<WishListBuilder> {
  /**
   * Module whose provider method is invoked on every get(); no result is stored here.
   */
  private final MainActivityModule module;

  public MainActivityModule_ProvideWishListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public WishListBuilder get() {
    return Preconditions.checkNotNull(
        module.provideWishListBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WishListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideWishListBuilderFactory(module);
  }
}
