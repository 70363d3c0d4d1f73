/*
 * Fills ChatPresenterImpl's three injected fields from Providers. injectMembers calls get once on
 * each provider, in the order interactor, view-model factory, router, so each injection receives
 * whatever those providers return at that moment. The static helpers set just one field each.
 */
package com.obverel.showtime.vipercomponent.chat.chatpresenter;

import com.obverel.showtime.vipercomponent.chat.ChatInteractor;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenterImpl_MembersInjector implements MembersInjector<ChatPresenterImpl> {
  /**
   * One provider per injected field, fixed at construction and reused for every injection.
   */
  private final Provider<ChatInteractor> mInteractorProvider;

  private final Provider<ChatViewModelFactory> mViewModelFactoryProvider;

  private final Provider<ChatRouter> mRouterProvider;

  public ChatPresenterImpl_MembersInjector(
      Provider<ChatInteractor> mInteractorProvider,
      Provider<ChatViewModelFactory> mViewModelFactoryProvider,
      Provider<ChatRouter> mRouterProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<ChatPresenterImpl> create(
      Provider<ChatInteractor> mInteractorProvider,
      Provider<ChatViewModelFactory> mViewModelFactoryProvider,
      Provider<ChatRouter> mRouterProvider) {
    return new ChatPresenterImpl_MembersInjector(
        mInteractorProvider, mViewModelFactoryProvider, mRouterProvider);
  }

  @Override
  public void injectMembers(ChatPresenterImpl instance) {
    // A null target is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
    instance.mRouter = mRouterProvider.get();
  }

  /**
   * Sets only mInteractor, leaving the other fields untouched.
   */
  public static void injectMInteractor(
      ChatPresenterImpl instance, Provider<ChatInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(
      ChatPresenterImpl instance, Provider<ChatViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMRouter(
      ChatPresenterImpl instance, Provider<ChatRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }
}
