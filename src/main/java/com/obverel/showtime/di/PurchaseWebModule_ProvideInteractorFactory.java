/*
 * Hands Dagger a PurchaseWebInteractor. On each get call, it feeds the OrderManager from its
 * provider into PurchaseWebModule.provideInteractor.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseWebModule_ProvideInteractorFactory
    implements Factory<PurchaseWebInteractor> {
  private final PurchaseWebModule module;

  private final Provider<OrderManager> orderManagerProvider;

  public PurchaseWebModule_ProvideInteractorFactory(
      PurchaseWebModule module, Provider<OrderManager> orderManagerProvider) {
    this.module = module;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public PurchaseWebInteractor get() {
    // A new interactor is made on each call here; any reuse comes from the scope wrapping this
    // factory. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInteractor(orderManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor.
   */
  public static Factory<PurchaseWebInteractor> create(
      PurchaseWebModule module, Provider<OrderManager> orderManagerProvider) {
    return new PurchaseWebModule_ProvideInteractorFactory(module, orderManagerProvider);
  }
}
