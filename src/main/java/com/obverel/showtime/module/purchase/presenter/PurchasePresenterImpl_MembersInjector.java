/*
 * Injects the purchase presenter's two fields from providers. injectMembers rejects a null target,
 * then assigns the interactor and the view-model factory. The static helpers set one field each
 * from a given provider.
 */
package com.obverel.showtime.module.purchase.presenter;

import com.obverel.showtime.module.purchase.interactor.PurchaseInteractor;
import com.obverel.showtime.module.purchase.view.model.PurchaseViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasePresenterImpl_MembersInjector implements MembersInjector<PurchasePresenterImpl> {
  private final Provider<PurchaseInteractor> mInteractorProvider;

  private final Provider<PurchaseViewModelFactory> mViewModelFactoryProvider;

  public PurchasePresenterImpl_MembersInjector(
      Provider<PurchaseInteractor> mInteractorProvider,
      Provider<PurchaseViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PurchasePresenterImpl> create(
      Provider<PurchaseInteractor> mInteractorProvider,
      Provider<PurchaseViewModelFactory> mViewModelFactoryProvider) {
    return new PurchasePresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PurchasePresenterImpl instance) {
    // Fails fast, with an explicit message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  /**
   * Sets only the interactor and does not check for a null instance.
   */
  public static void injectMInteractor(PurchasePresenterImpl instance,
      Provider<PurchaseInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(PurchasePresenterImpl instance,
      Provider<PurchaseViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
