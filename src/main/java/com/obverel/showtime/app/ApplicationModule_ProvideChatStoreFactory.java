/*
 * Supplies a ChatStore to Dagger by calling ApplicationModule.provideChatStore on each get(), and
 * needs no other providers. If the module returns null, the call fails with a NullPointerException
 * that carries the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.ChatStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideChatStoreFactory implements Factory<ChatStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideChatStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ChatStore get() {
    return Preconditions.checkNotNull(
        module.provideChatStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideChatStoreFactory(module);
  }
}
