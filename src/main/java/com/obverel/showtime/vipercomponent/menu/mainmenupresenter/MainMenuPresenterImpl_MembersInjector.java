/*
 * Dagger members injector for MainMenuPresenterImpl. It holds one provider per @Inject field, and
 * injectMembers writes a value from each provider's get() into the builder, interactor and view
 * model factory fields. Each static inject method sets a single one of those fields from the
 * provider passed in.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenupresenter;

import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;
import com.obverel.showtime.vipercomponent.menu.MainMenuInteractor;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuPresenterImpl_MembersInjector implements MembersInjector<MainMenuPresenterImpl> {
  /**
   * Providers are fixed at construction and reused for every injection; whether presenters share
   * an instance depends on each binding's scope.
   */
  private final Provider<MainMenuBuilder> mMainMenuBuilderProvider;

  private final Provider<MainMenuInteractor> mInteractorProvider;

  private final Provider<MainMenuViewModelFactory> mViewModelFactoryProvider;

  public MainMenuPresenterImpl_MembersInjector(Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<MainMenuInteractor> mInteractorProvider,
      Provider<MainMenuViewModelFactory> mViewModelFactoryProvider) {
    this.mMainMenuBuilderProvider = mMainMenuBuilderProvider;
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MainMenuPresenterImpl> create(
      Provider<MainMenuBuilder> mMainMenuBuilderProvider,
      Provider<MainMenuInteractor> mInteractorProvider,
      Provider<MainMenuViewModelFactory> mViewModelFactoryProvider) {
    return new MainMenuPresenterImpl_MembersInjector(mMainMenuBuilderProvider, mInteractorProvider,
        mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainMenuPresenterImpl instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, which works because they are package-private and this class
    // is in the same package.
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  /**
   * Sets only the builder field; the interactor and view model factory stay as they are.
   */
  public static void injectMMainMenuBuilder(MainMenuPresenterImpl instance,
      Provider<MainMenuBuilder> mMainMenuBuilderProvider) {
    instance.mMainMenuBuilder = mMainMenuBuilderProvider.get();
  }

  public static void injectMInteractor(MainMenuPresenterImpl instance,
      Provider<MainMenuInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(MainMenuPresenterImpl instance,
      Provider<MainMenuViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
