/*
 * Hands Dagger a PurchaseWebViewModelFactory by calling PurchaseWebModule.provideViewModelFactory.
 * That method needs no inputs, so this factory holds no providers at all.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseWebModule_ProvideViewModelFactoryFactory
    implements Factory<PurchaseWebViewModelFactory> {
  private final PurchaseWebModule module;

  public PurchaseWebModule_ProvideViewModelFactoryFactory(PurchaseWebModule module) {
    this.module = module;
  }

  @Override
  public PurchaseWebViewModelFactory get() {
    // Each call builds a fresh factory. A null from the module throws NullPointerException with
    // the message.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseWebViewModelFactory> create(PurchaseWebModule module) {
    return new PurchaseWebModule_ProvideViewModelFactoryFactory(module);
  }
}
