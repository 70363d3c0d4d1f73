package com.obverel.showtime.module.moremenu.presenter;

import com.obverel.showtime.module.moremenu.MoreMenuConfig;
import com.obverel.showtime.module.moremenu.interactor.MoreMenuInteractor;
import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuPresenterImpl_MembersInjector implements MembersInjector<MoreMenuPresenterImpl> {
  private final Provider<MoreMenuConfig> mMoreMenuConfigProvider;

  private final Provider<MoreMenuInteractor> mInteractorProvider;

  private final Provider<MoreMenuViewModelFactory> mViewModelFactoryProvider;

  public MoreMenuPresenterImpl_MembersInjector(Provider<MoreMenuConfig> mMoreMenuConfigProvider,
      Provider<MoreMenuInteractor> mInteractorProvider,
      Provider<MoreMenuViewModelFactory> mViewModelFactoryProvider) {
    this.mMoreMenuConfigProvider = mMoreMenuConfigProvider;
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MoreMenuPresenterImpl> create(
      Provider<MoreMenuConfig> mMoreMenuConfigProvider,
      Provider<MoreMenuInteractor> mInteractorProvider,
      Provider<MoreMenuViewModelFactory> mViewModelFactoryProvider) {
    return new MoreMenuPresenterImpl_MembersInjector(mMoreMenuConfigProvider, mInteractorProvider,
        mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MoreMenuPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMoreMenuConfig = mMoreMenuConfigProvider.get();
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMMoreMenuConfig(MoreMenuPresenterImpl instance,
      Provider<MoreMenuConfig> mMoreMenuConfigProvider) {
    instance.mMoreMenuConfig = mMoreMenuConfigProvider.get();
  }

  public static void injectMInteractor(MoreMenuPresenterImpl instance,
      Provider<MoreMenuInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(MoreMenuPresenterImpl instance,
      Provider<MoreMenuViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
