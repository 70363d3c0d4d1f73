/*
 * Supplies a ChatInteractor on demand by reading a ContentStore, ChatStore, TimedReviewStore,
 * SocialManager and CustomerManager from their providers and handing them to
 * ChatModule.provideChatInteractor. Nothing is cached here, so every get asks all five providers
 * again and calls the module method again. Any sharing of one interactor has to come from a
 * wrapper around this factory. A null result from the module is turned into a NullPointerException
 * with the message shown.
 */
package com.obverel.showtime.di;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.chat.ChatInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatInteractorFactory implements Factory<ChatInteractor> {
  private final ChatModule module;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<ChatStore> chatStoreProvider;

  private final Provider<TimedReviewStore> timedReviewStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public ChatModule_ProvideChatInteractorFactory(
      ChatModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<TimedReviewStore> timedReviewStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.timedReviewStoreProvider = timedReviewStoreProvider;
    this.socialManagerProvider = socialManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public ChatInteractor get() {
    // Arguments are evaluated left to right. If one provider throws, the providers after it are
    // not asked and the module method is never called.
    return Preconditions.checkNotNull(
        module.provideChatInteractor(
            contentStoreProvider.get(),
            chatStoreProvider.get(),
            timedReviewStoreProvider.get(),
            socialManagerProvider.get(),
            customerManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only forwards to the constructor, which stores the module and providers as given
   * without checking them. A null one therefore surfaces only as an exception on the first get.
   */
  public static Factory<ChatInteractor> create(ChatModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<TimedReviewStore> timedReviewStoreProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new ChatModule_ProvideChatInteractorFactory(module, contentStoreProvider, chatStoreProvider, timedReviewStoreProvider, socialManagerProvider, customerManagerProvider);
  }
}
