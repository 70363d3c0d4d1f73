/*
 * Fills the four injected fields of CardDetailPresenterImpl (interactor, view model factory,
 * analytics manager and theme manager) from the providers it was built with. Either all four are
 * filled in one call, or one at a time through the static helpers. Each assignment calls the
 * provider's get, so whether a field receives a shared or a new object depends on the provider.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider for each injected field of the presenter, in the same order as the
 * constructor and create.
 */
public final class CardDetailPresenterImpl_MembersInjector implements MembersInjector<CardDetailPresenterImpl> {
  private final Provider<CardDetailInteractor> mInteractorProvider;

  private final Provider<CardDetailViewModelFactory> mViewModelFactoryProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public CardDetailPresenterImpl_MembersInjector(
      Provider<CardDetailInteractor> mInteractorProvider,
      Provider<CardDetailViewModelFactory> mViewModelFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * Static factory taking the same four providers as the constructor and wrapping them in a new
   * injector.
   */
  public static MembersInjector<CardDetailPresenterImpl> create(
      Provider<CardDetailInteractor> mInteractorProvider,
      Provider<CardDetailViewModelFactory> mViewModelFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new CardDetailPresenterImpl_MembersInjector(
        mInteractorProvider,
        mViewModelFactoryProvider,
        mAnalyticsManagerProvider,
        mThemeManagerProvider);
  }

  /**
   * Rejects a null target with a NullPointerException before touching any field. It then assigns
   * the fields in declaration order, which CardDetailPresenterImpl calls from onActivityCreated
   * through the component.
   */
  @Override
  public void injectMembers(CardDetailPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static helpers that each fill a single field from the provider passed in; they skip the null
   * check that injectMembers performs.
   */
  public static void injectMInteractor(CardDetailPresenterImpl instance,
      Provider<CardDetailInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(CardDetailPresenterImpl instance,
      Provider<CardDetailViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMAnalyticsManager(CardDetailPresenterImpl instance,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMThemeManager(CardDetailPresenterImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
