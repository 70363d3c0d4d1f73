/*
 * Supplies ChatBuilder objects by calling the held MainActivityModule's provideChatBuilder on
 * every get() and refusing a null result.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.chat.ChatBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideChatBuilderFactory implements Factory<ChatBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideChatBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ChatBuilder get() {
    // This class caches nothing, so each call asks the module again, and a null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideChatBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideChatBuilderFactory(module);
  }
}
