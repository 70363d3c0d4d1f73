/*
 * Fills the five dependency fields of a CardListPresenterImpl from Dagger providers. The providers
 * are stored when the injector is built, and each one is asked for a value only when an inject
 * method runs, so every injection makes a fresh get() call. Whether that call returns a new or a
 * shared object depends on the provider's binding. The static inject methods set one field each,
 * apart from the full injectMembers pass.
 */
package com.obverel.showtime.vipercomponent.list.cardlistpresenter;

import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.store.CacheStore;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;
import com.obverel.showtime.vipercomponent.list.CardListViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListPresenterImpl_MembersInjector implements MembersInjector<CardListPresenterImpl> {
  /**
   * Each field holds the source for the presenter field of the same name, minus the Provider
   * suffix.
   */
  private final Provider<CardListInteractor> mInteractorProvider;

  private final Provider<WishListManager> mWishListManagerProvider;

  private final Provider<CardListViewModelFactory> mViewModelFactoryProvider;

  private final Provider<CacheStore> mCacheStoreProvider;

  private final Provider<CardListModuleRouter> mModuleRouterProvider;

  public CardListPresenterImpl_MembersInjector(Provider<CardListInteractor> mInteractorProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<CardListViewModelFactory> mViewModelFactoryProvider,
      Provider<CacheStore> mCacheStoreProvider,
      Provider<CardListModuleRouter> mModuleRouterProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mWishListManagerProvider = mWishListManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mCacheStoreProvider = mCacheStoreProvider;
    this.mModuleRouterProvider = mModuleRouterProvider;
  }

  /**
   * Same effect as the constructor: it stores the providers and calls none of them.
   */
  public static MembersInjector<CardListPresenterImpl> create(
      Provider<CardListInteractor> mInteractorProvider,
      Provider<WishListManager> mWishListManagerProvider,
      Provider<CardListViewModelFactory> mViewModelFactoryProvider,
      Provider<CacheStore> mCacheStoreProvider,
      Provider<CardListModuleRouter> mModuleRouterProvider) {
    return new CardListPresenterImpl_MembersInjector(mInteractorProvider, mWishListManagerProvider,
        mViewModelFactoryProvider, mCacheStoreProvider, mModuleRouterProvider);
  }

  @Override
  public void injectMembers(CardListPresenterImpl instance) {
    // A null instance fails here with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws, the fields above it stay set and
    // the ones below stay unset.
    instance.mInteractor = mInteractorProvider.get();
    instance.mWishListManager = mWishListManagerProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mCacheStore = mCacheStoreProvider.get();
    instance.mModuleRouter = mModuleRouterProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field injectors have no null check. With a null instance,
   * Java evaluates the provider's get() first and then throws NullPointerException on the field
   * write.
   */
  public static void injectMInteractor(CardListPresenterImpl instance,
      Provider<CardListInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMWishListManager(CardListPresenterImpl instance,
      Provider<WishListManager> mWishListManagerProvider) {
    instance.mWishListManager = mWishListManagerProvider.get();
  }

  public static void injectMViewModelFactory(CardListPresenterImpl instance,
      Provider<CardListViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMCacheStore(CardListPresenterImpl instance,
      Provider<CacheStore> mCacheStoreProvider) {
    instance.mCacheStore = mCacheStoreProvider.get();
  }

  public static void injectMModuleRouter(CardListPresenterImpl instance,
      Provider<CardListModuleRouter> mModuleRouterProvider) {
    instance.mModuleRouter = mModuleRouterProvider.get();
  }
}
