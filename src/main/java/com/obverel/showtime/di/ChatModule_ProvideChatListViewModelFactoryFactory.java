/*
 * Supplies a ChatViewModelFactory by passing the ResourceManager and ThemeManager from their
 * providers to ChatModule.provideChatListViewModelFactory. A null result is rejected with a
 * NullPointerException, and create is a shorthand for the constructor.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatListViewModelFactoryFactory implements Factory<ChatViewModelFactory> {
  private final ChatModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public ChatModule_ProvideChatListViewModelFactoryFactory(
      ChatModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ChatViewModelFactory get() {
    // Each call reads both providers and calls the module method afresh. Two calls can yield two
    // distinct factories unless this factory is wrapped in a memoizing provider.
    return Preconditions.checkNotNull(
        module.provideChatListViewModelFactory(
            resourceManagerProvider.get(),
            themeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatViewModelFactory> create(ChatModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new ChatModule_ProvideChatListViewModelFactoryFactory(module, resourceManagerProvider, themeManagerProvider);
  }
}
