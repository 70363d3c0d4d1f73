/*
 * Fills the three @Inject fields of ReviewPresenterImpl from Providers given at construction.
 * injectMembers rejects a null instance and takes one value from each Provider per call. The
 * static inject methods each set a single field from a Provider passed to them.
 */
package com.obverel.showtime.vipercomponent.review.reviewpresenter;

import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.vipercomponent.review.ReviewInteractor;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ReviewPresenterImpl_MembersInjector implements MembersInjector<ReviewPresenterImpl> {
  /**
   * The Providers are held for the injector's lifetime and asked again on each injectMembers call.
   */
  private final Provider<ReviewInteractor> mInteractorProvider;

  private final Provider<ReviewViewModelFactory> mViewModelFactoryProvider;

  private final Provider<DataValidator> mValidatorProvider;

  public ReviewPresenterImpl_MembersInjector(
      Provider<ReviewInteractor> mInteractorProvider,
      Provider<ReviewViewModelFactory> mViewModelFactoryProvider,
      Provider<DataValidator> mValidatorProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mValidatorProvider = mValidatorProvider;
  }

  public static MembersInjector<ReviewPresenterImpl> create(
      Provider<ReviewInteractor> mInteractorProvider,
      Provider<ReviewViewModelFactory> mViewModelFactoryProvider,
      Provider<DataValidator> mValidatorProvider) {
    return new ReviewPresenterImpl_MembersInjector(
        mInteractorProvider, mViewModelFactoryProvider, mValidatorProvider);
  }

  @Override
  public void injectMembers(ReviewPresenterImpl instance) {
    // A null instance fails here with NullPointerException before any Provider is consulted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mValidator = mValidatorProvider.get();
  }

  /**
   * Sets only mInteractor and leaves the other fields untouched, so a caller can inject fields one
   * at a time.
   */
  public static void injectMInteractor(ReviewPresenterImpl instance,
      Provider<ReviewInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(ReviewPresenterImpl instance,
      Provider<ReviewViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMValidator(ReviewPresenterImpl instance,
      Provider<DataValidator> mValidatorProvider) {
    instance.mValidator = mValidatorProvider.get();
  }
}
