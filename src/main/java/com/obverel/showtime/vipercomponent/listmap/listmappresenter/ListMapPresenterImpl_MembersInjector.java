/*
 * Fills a ListMapPresenterImpl's three injected fields (interactor, view model factory and router)
 * from Providers held since construction. injectMembers sets all three in one go after refusing a
 * null presenter, while each static inject method sets a single field from a provider passed in,
 * with no null check. The presenter calls loadContent, which uses mInteractor and mRouter, right
 * after its inject call returns, so all three fields must be set by then.
 */
package com.obverel.showtime.vipercomponent.listmap.listmappresenter;

import com.obverel.showtime.vipercomponent.listmap.ListMapInteractor;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;
import com.obverel.showtime.vipercomponent.listmap.ListMapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListMapPresenterImpl_MembersInjector implements MembersInjector<ListMapPresenterImpl> {
  private final Provider<ListMapInteractor> mInteractorProvider;

  private final Provider<ListMapViewModelFactory> mViewModelFactoryProvider;

  private final Provider<ListMapRouter> mRouterProvider;

  public ListMapPresenterImpl_MembersInjector(Provider<ListMapInteractor> mInteractorProvider,
      Provider<ListMapViewModelFactory> mViewModelFactoryProvider,
      Provider<ListMapRouter> mRouterProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<ListMapPresenterImpl> create(
      Provider<ListMapInteractor> mInteractorProvider,
      Provider<ListMapViewModelFactory> mViewModelFactoryProvider,
      Provider<ListMapRouter> mRouterProvider) {
    return new ListMapPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider,
        mRouterProvider);
  }

  @Override
  public void injectMembers(ListMapPresenterImpl instance) {
    // A null presenter fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; each get() may return a new or a shared instance,
    // depending on how its provider is bound.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectMInteractor(ListMapPresenterImpl instance,
      Provider<ListMapInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(ListMapPresenterImpl instance,
      Provider<ListMapViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(ListMapPresenterImpl instance,
      Provider<ListMapRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }
}
