/*
 * Supplies DialogProvider objects by calling the held MainActivityModule on every get() and
 * rejecting a null return.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.misc.DialogProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideDialogProviderFactory implements Factory<DialogProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideDialogProviderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public DialogProvider get() {
    // Each call repeats the module call because nothing is cached, and a null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideDialogProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogProvider> create(MainActivityModule module) {
    return new MainActivityModule_ProvideDialogProviderFactory(module);
  }
}
