/*
 * Fills the five injected fields of UserPresenterImpl from Providers. The injector keeps one
 * provider per field, and injectMembers calls get() on each in turn and assigns the result
 * straight to the package-private field. The static inject methods do the same for a single field.
 * UserPresenterImpl runs this injection in onActivityCreated, before any field is used.
 */
package com.obverel.showtime.vipercomponent.user.userpresenter;

import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.user.UserInteractor;
import com.obverel.showtime.vipercomponent.user.UserRouter;
import com.obverel.showtime.vipercomponent.user.UserViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenterImpl_MembersInjector implements MembersInjector<UserPresenterImpl> {
  private final Provider<UserInteractor> mInteractorProvider;

  private final Provider<UserViewModelFactory> mViewModelFactoryProvider;

  private final Provider<UserRouter> mRouterProvider;

  private final Provider<DataValidator> mValidatorProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public UserPresenterImpl_MembersInjector(Provider<UserInteractor> mInteractorProvider,
      Provider<UserViewModelFactory> mViewModelFactoryProvider,
      Provider<UserRouter> mRouterProvider, Provider<DataValidator> mValidatorProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.mValidatorProvider = mValidatorProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * Static factory with the same result as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<UserPresenterImpl> create(
      Provider<UserInteractor> mInteractorProvider,
      Provider<UserViewModelFactory> mViewModelFactoryProvider,
      Provider<UserRouter> mRouterProvider, Provider<DataValidator> mValidatorProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new UserPresenterImpl_MembersInjector(
        mInteractorProvider, 
        mViewModelFactoryProvider, 
        mRouterProvider, 
        mValidatorProvider, 
        mThemeManagerProvider);
  }

  @Override
  public void injectMembers(UserPresenterImpl instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per field on each injection; whether it returns a shared or a new object
    // depends on the provider's scope.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.mValidator = mValidatorProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Sets just the interactor field; the four methods below do the same for their own fields.
   */
  public static void injectMInteractor(UserPresenterImpl instance,
      Provider<UserInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(UserPresenterImpl instance,
      Provider<UserViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(UserPresenterImpl instance,
      Provider<UserRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectMValidator(UserPresenterImpl instance,
      Provider<DataValidator> mValidatorProvider) {
    instance.mValidator = mValidatorProvider.get();
  }

  public static void injectMThemeManager(UserPresenterImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
