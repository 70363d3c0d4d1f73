/*
 * Fills the four injected fields of SeasonPresenterImpl from Providers; SeasonPresenterImpl
 * reaches it through the season component it builds in onActivityCreated. create stores one
 * provider per field, and injectMembers calls each provider's get() and assigns the interactor,
 * view-model factory, router and analytics manager in that order. The static inject methods set a
 * single field from a given provider. The fields are package-visible, which lets this class, in
 * the same package, assign them directly.
 */
package com.obverel.showtime.vipercomponent.season.seasonpresenter;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.vipercomponent.season.SeasonInteractor;
import com.obverel.showtime.vipercomponent.season.SeasonRouter;
import com.obverel.showtime.vipercomponent.season.SeasonViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeasonPresenterImpl_MembersInjector implements MembersInjector<SeasonPresenterImpl> {
  private final Provider<SeasonInteractor> mInteractorProvider;

  private final Provider<SeasonViewModelFactory> mViewModelFactoryProvider;

  private final Provider<SeasonRouter> mRouterProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public SeasonPresenterImpl_MembersInjector(Provider<SeasonInteractor> mInteractorProvider,
      Provider<SeasonViewModelFactory> mViewModelFactoryProvider,
      Provider<SeasonRouter> mRouterProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<SeasonPresenterImpl> create(
      Provider<SeasonInteractor> mInteractorProvider,
      Provider<SeasonViewModelFactory> mViewModelFactoryProvider,
      Provider<SeasonRouter> mRouterProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new SeasonPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider, mRouterProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SeasonPresenterImpl instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers asks every provider again. Whether the same objects come back
    // depends on how each provider is scoped.
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMInteractor(SeasonPresenterImpl instance,
      Provider<SeasonInteractor> mInteractorProvider) {
    // Unlike injectMembers, these setters do not check for null: the provider is queried first,
    // and then the assignment to a null instance throws.
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(SeasonPresenterImpl instance,
      Provider<SeasonViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(SeasonPresenterImpl instance,
      Provider<SeasonRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectMAnalyticsManager(SeasonPresenterImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }
}
