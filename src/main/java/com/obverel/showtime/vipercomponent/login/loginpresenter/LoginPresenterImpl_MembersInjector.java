/*
 * Fills the dependency fields of a LoginPresenterImpl from six Dagger providers: the interactor,
 * view model factory, router, data validator, analytics manager and theme manager. The providers
 * are captured once through create or the constructor. Each injectMembers call then pulls one
 * value from every provider and writes it straight into the presenter's fields. The static inject
 * methods do the same for a single field, using a provider the caller passes in. Because the
 * fields are assigned directly, they must stay visible to this package in LoginPresenterImpl.
 */
package com.obverel.showtime.vipercomponent.login.loginpresenter;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;
import com.obverel.showtime.vipercomponent.login.LoginRouter;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  /**
   * Provider fields are final and set only in the constructor, so one injector instance always
   * reads from the same six providers.
   */
  private final Provider<LoginInteractor> mInteractorProvider;

  private final Provider<LoginViewModelFactory> mViewModelFactoryProvider;

  private final Provider<LoginRouter> mRouterProvider;

  private final Provider<DataValidator> mValidatorProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public LoginPresenterImpl_MembersInjector(Provider<LoginInteractor> mInteractorProvider,
      Provider<LoginViewModelFactory> mViewModelFactoryProvider,
      Provider<LoginRouter> mRouterProvider, Provider<DataValidator> mValidatorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.mValidatorProvider = mValidatorProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the injector typed
   * as the Dagger MembersInjector interface, so callers depend only on that interface.
   */
  public static MembersInjector<LoginPresenterImpl> create(
      Provider<LoginInteractor> mInteractorProvider,
      Provider<LoginViewModelFactory> mViewModelFactoryProvider,
      Provider<LoginRouter> mRouterProvider, Provider<DataValidator> mValidatorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new LoginPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider, mRouterProvider, mValidatorProvider, mAnalyticsManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // Rejects null before touching any provider, so no provider's get runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get call per injection, in declaration order; whether repeated
    // injections share an instance depends on how each provider is bound.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.mValidator = mValidatorProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Per-field helpers that skip the null check; a null instance fails with NullPointerException at
   * the field write, after the provider's get has already run.
   */
  public static void injectMInteractor(LoginPresenterImpl instance,
      Provider<LoginInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(LoginPresenterImpl instance,
      Provider<LoginViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(LoginPresenterImpl instance, Provider<LoginRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectMValidator(LoginPresenterImpl instance,
      Provider<DataValidator> mValidatorProvider) {
    instance.mValidator = mValidatorProvider.get();
  }

  public static void injectMAnalyticsManager(LoginPresenterImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(LoginPresenterImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
