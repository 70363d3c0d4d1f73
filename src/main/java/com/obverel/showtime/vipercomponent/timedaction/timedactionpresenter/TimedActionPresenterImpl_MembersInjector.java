/*
 * Sets the interactor and view model factory fields of a TimedActionPresenterImpl from two
 * providers held since construction. injectMembers rejects a null target, then takes one value
 * from each provider per call. The static methods each set a single field from a provider given by
 * the caller. The presenter needs both fields before updateContent runs, which onActivityCreated
 * ensures by injecting first.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter;

import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimedActionPresenterImpl_MembersInjector implements MembersInjector<TimedActionPresenterImpl> {
  private final Provider<TimedActionInteractor> mInteractorProvider;

  private final Provider<TimedActionViewModelFactory> mViewModelFactoryProvider;

  public TimedActionPresenterImpl_MembersInjector(
      Provider<TimedActionInteractor> mInteractorProvider,
      Provider<TimedActionViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<TimedActionPresenterImpl> create(
      Provider<TimedActionInteractor> mInteractorProvider,
      Provider<TimedActionViewModelFactory> mViewModelFactoryProvider) {
    return new TimedActionPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TimedActionPresenterImpl instance) {
    // A null target fails here with a NullPointerException, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from each provider; whether the same instance comes back
    // depends on the provider's scope.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMInteractor(TimedActionPresenterImpl instance,
      Provider<TimedActionInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(TimedActionPresenterImpl instance,
      Provider<TimedActionViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
