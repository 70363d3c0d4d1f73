/*
 * Sets the two @Inject fields of AdvertisingPresenterImpl from providers. injectMembers takes one
 * value from each provider per call and rejects a null target with NullPointerException. Each
 * static inject method sets a single field. The fields are written directly, which works because
 * they are package-private and this class shares their package.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisingpresenter;

import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisingPresenterImpl_MembersInjector implements MembersInjector<AdvertisingPresenterImpl> {
  private final Provider<AdvertisingInteractor> mInteractorProvider;

  private final Provider<AdvertisingViewModelFactory> mViewModelFactoryProvider;

  public AdvertisingPresenterImpl_MembersInjector(
      Provider<AdvertisingInteractor> mInteractorProvider,
      Provider<AdvertisingViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * Wraps the two providers; same as calling the constructor.
   */
  public static MembersInjector<AdvertisingPresenterImpl> create(
      Provider<AdvertisingInteractor> mInteractorProvider,
      Provider<AdvertisingViewModelFactory> mViewModelFactoryProvider) {
    return new AdvertisingPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AdvertisingPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on each provider again; whether the values are shared depends on
    // the provider's scope.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMInteractor(AdvertisingPresenterImpl instance,
      Provider<AdvertisingInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(AdvertisingPresenterImpl instance,
      Provider<AdvertisingViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
