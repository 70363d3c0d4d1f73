/*
 * Hands out a PurchaseBuilder from MainActivityModule.providePurchaseBuilder on each get().
 * create() constructs the factory for a given module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.purchase.builder.builder.PurchaseBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePurchaseBuilderFactory implements Factory<PurchaseBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePurchaseBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PurchaseBuilder get() {  
    // The result comes straight from the module on every call, and a null is turned into a
    // NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(
        module.providePurchaseBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePurchaseBuilderFactory(module);
  }
}
