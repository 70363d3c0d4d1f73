/*
 * Builds a ChatManager for Dagger's Factory interface by taking a ContentStore, a ChatStore and a
 * SocialManager from their providers and passing them to ApplicationModule.provideChatManager. The
 * module and the three providers are fixed when the object is built, through either the
 * constructor or create. After that, get() can be called any number of times. A null result from
 * the module becomes a NullPointerException instead of being returned.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.social.SocialManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.store.ChatStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChatManagerFactory implements Factory<ChatManager> {
  private final ApplicationModule module;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<ChatStore> chatStoreProvider;

  private final Provider<SocialManager> socialManagerProvider;

  public ApplicationModule_ProvideChatManagerFactory(
      ApplicationModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.socialManagerProvider = socialManagerProvider;
  }

  @Override
  public ChatManager get() {
    // Java evaluates arguments left to right, so the content store provider runs first, then the
    // chat store provider, then the social manager provider; each is asked again on every get().
    return Preconditions.checkNotNull(
        module.provideChatManager(
            contentStoreProvider.get(), chatStoreProvider.get(), socialManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatManager> create(
      ApplicationModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<SocialManager> socialManagerProvider) {
    return new ApplicationModule_ProvideChatManagerFactory(
        module, contentStoreProvider, chatStoreProvider, socialManagerProvider);
  }
}
