/*
 * Binds the purchase-web interactor, built around the OrderManager, and a view-model factory that
 * needs no dependencies. Both are scoped to the fragment component.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.order.OrderManager;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebinteractor.PurchaseWebInteractorImpl;
import com.obverel.showtime.vipercomponent.purchaseweb.purchasewebviewmodelfactory.PurchaseWebViewModelFactoryImpl;

import dagger.Provides;

/**
 * Has a no-argument constructor, so Dagger can create it without an instance being given to the
 * component builder.
 */
@dagger.Module
public class PurchaseWebModule {
  @FragmentScope
  @Provides
  public PurchaseWebInteractor provideInteractor(OrderManager orderManager) {
    return new PurchaseWebInteractorImpl(orderManager);
  }

  @FragmentScope
  @Provides
  public PurchaseWebViewModelFactory provideViewModelFactory() {
    return new PurchaseWebViewModelFactoryImpl();
  }
}
