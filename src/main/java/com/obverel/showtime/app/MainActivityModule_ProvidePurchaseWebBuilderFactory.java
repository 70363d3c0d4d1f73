/*
 * Supplies a PurchaseWebBuilder by calling MainActivityModule.providePurchaseWebBuilder whenever
 * get() runs. create() is a static path to the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.purchaseweb.builder.PurchaseWebBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePurchaseWebBuilderFactory implements Factory<PurchaseWebBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePurchaseWebBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PurchaseWebBuilder get() {  
    // No caching takes place, so each call reaches the module. A null return raises a
    // NullPointerException with the message shown instead of reaching callers.
    return Preconditions.checkNotNull(
        module.providePurchaseWebBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseWebBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePurchaseWebBuilderFactory(module);
  }
}
