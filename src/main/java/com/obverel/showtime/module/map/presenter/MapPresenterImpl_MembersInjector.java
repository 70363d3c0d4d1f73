/*
 * Fills MapPresenterImpl's two @Inject fields from Dagger providers. injectMembers sets both
 * fields at once, and each static helper sets one field. Every assignment asks its provider again,
 * so the provider's own scoping decides whether instances are shared.
 */
package com.obverel.showtime.module.map.presenter;

import com.obverel.showtime.module.map.interactor.MapInteractor;
import com.obverel.showtime.module.map.view.model.MapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenterImpl_MembersInjector implements MembersInjector<MapPresenterImpl> {
  private final Provider<MapInteractor> mInteractorProvider;

  private final Provider<MapViewModelFactory> mViewModelFactoryProvider;

  public MapPresenterImpl_MembersInjector(
      Provider<MapInteractor> mInteractorProvider,
      Provider<MapViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MapPresenterImpl> create(
      Provider<MapInteractor> mInteractorProvider,
      Provider<MapViewModelFactory> mViewModelFactoryProvider) {
    return new MapPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MapPresenterImpl instance) {
    // A null target is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this assignment works only because this class shares
    // MapPresenterImpl's package.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMInteractor(MapPresenterImpl instance,
      Provider<MapInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(MapPresenterImpl instance,
      Provider<MapViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
