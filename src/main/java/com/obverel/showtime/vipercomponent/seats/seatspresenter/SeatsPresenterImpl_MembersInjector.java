/*
 * Dagger members injector that fills the two injectable fields of SeatsPresenterImpl from
 * providers it keeps since construction. The constructor and create only store the providers.
 * injectMembers asks each provider for a value on every call and writes it straight into the
 * presenter's package-visible fields. It must therefore run after the presenter is built and
 * before those fields are read. The two static helpers set one field each, for callers that inject
 * fields one at a time.
 */
package com.obverel.showtime.vipercomponent.seats.seatspresenter;

import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;
import com.obverel.showtime.vipercomponent.seats.SeatsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatsPresenterImpl_MembersInjector implements MembersInjector<SeatsPresenterImpl> {
  private final Provider<SeatsInteractor> mInteractorProvider;

  private final Provider<SeatsViewModelFactory> mViewModelFactoryProvider;

  public SeatsPresenterImpl_MembersInjector(Provider<SeatsInteractor> mInteractorProvider,
      Provider<SeatsViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<SeatsPresenterImpl> create(
      Provider<SeatsInteractor> mInteractorProvider,
      Provider<SeatsViewModelFactory> mViewModelFactoryProvider) {
    return new SeatsPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SeatsPresenterImpl instance) {
    // A null target is rejected here with a message that names injection, instead of failing later
    // on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do no null check, so a null instance fails on the
   * assignment itself.
   */
  public static void injectMInteractor(
      SeatsPresenterImpl instance, Provider<SeatsInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(
      SeatsPresenterImpl instance, Provider<SeatsViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
