/*
 * Dagger members injector for PopUpPresenterImpl that holds one Provider per injected field.
 * injectMembers pulls a value from each provider and assigns it straight to the presenter's
 * package-private fields, which is why it sits in the same package. The static create method
 * builds an injector from the four providers, and the static per-field methods let a component set
 * a single field.
 */
package com.obverel.showtime.vipercomponent.popup.popuppresenter;

import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;
import com.obverel.showtime.vipercomponent.popup.PopUpViewModelFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PopUpPresenterImpl_MembersInjector
    implements MembersInjector<PopUpPresenterImpl> {
  /**
   * get() is called on each provider at every injection, so whether injections share instances
   * depends on how the provider is scoped.
   */
  private final Provider<PopUpInteractor> mInteractorProvider;

  private final Provider<PopUpViewModelFactory> mViewModelFactoryProvider;

  private final Provider<PopUpRouter> mRouterProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public PopUpPresenterImpl_MembersInjector(
      Provider<PopUpInteractor> mInteractorProvider,
      Provider<PopUpViewModelFactory> mViewModelFactoryProvider,
      Provider<PopUpRouter> mRouterProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<PopUpPresenterImpl> create(
      Provider<PopUpInteractor> mInteractorProvider,
      Provider<PopUpViewModelFactory> mViewModelFactoryProvider,
      Provider<PopUpRouter> mRouterProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new PopUpPresenterImpl_MembersInjector(
        mInteractorProvider,
        mViewModelFactoryProvider,
        mRouterProvider,
        mThemeManagerProvider);
  }

  @Override
  public void injectMembers(PopUpPresenterImpl instance) {
    // A null instance fails at once with this message, before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are set in declaration order; if a provider throws, the fields after it are left
    // unset.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Each static helper sets just one field from its provider, for components that inject fields
   * individually.
   */
  public static void injectMInteractor(
      PopUpPresenterImpl instance, Provider<PopUpInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(
      PopUpPresenterImpl instance, Provider<PopUpViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(PopUpPresenterImpl instance, Provider<PopUpRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectMThemeManager(
      PopUpPresenterImpl instance, Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
