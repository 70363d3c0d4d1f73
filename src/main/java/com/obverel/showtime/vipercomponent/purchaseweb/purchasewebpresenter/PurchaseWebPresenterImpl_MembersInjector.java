/*
 * Fills the two injected fields of a PurchaseWebPresenterImpl from providers, which is how the
 * presenter gets its interactor and view-model factory. Each injection calls the provider's get()
 * once, so whether instances are shared is decided by the providers.
 */
package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebpresenter;

import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebInteractor;
import com.obverel.showtime.vipercomponent.purchaseweb.PurchaseWebViewModelFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PurchaseWebPresenterImpl_MembersInjector implements MembersInjector<PurchaseWebPresenterImpl> {
    private final Provider<PurchaseWebInteractor> mInteractorProvider;

    private final Provider<PurchaseWebViewModelFactory> mViewModelFactoryProvider;

    public PurchaseWebPresenterImpl_MembersInjector(
            Provider<PurchaseWebInteractor> mInteractorProvider,
            Provider<PurchaseWebViewModelFactory> mViewModelFactoryProvider) {
        this.mInteractorProvider = mInteractorProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector<PurchaseWebPresenterImpl> create(
            Provider<PurchaseWebInteractor> mInteractorProvider,
            Provider<PurchaseWebViewModelFactory> mViewModelFactoryProvider) {
        return new PurchaseWebPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PurchaseWebPresenterImpl instance) {
        // A null target fails here with a NullPointerException before any field is touched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mInteractor = mInteractorProvider.get();
        instance.mViewModelFactory = mViewModelFactoryProvider.get();
    }

    /**
     * Writes one field alone, directly into the presenter's package-private field, which is why
     * this class sits in the presenter's package.
     */
    public static void injectMInteractor(
            PurchaseWebPresenterImpl instance, Provider<PurchaseWebInteractor> mInteractorProvider) {
        instance.mInteractor = mInteractorProvider.get();
    }

    public static void injectMViewModelFactory(
            PurchaseWebPresenterImpl instance,
            Provider<PurchaseWebViewModelFactory> mViewModelFactoryProvider) {
        instance.mViewModelFactory = mViewModelFactoryProvider.get();
    }
}
