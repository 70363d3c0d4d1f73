/*
 * Supplies ForegroundBroadcastReceiver objects from the held MainActivityModule on each get(); the
 * type comes from this same package, which is why it needs no import.
 */
package com.obverel.showtime.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideForegroundBroadcastReceiverFactory implements Factory<ForegroundBroadcastReceiver> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideForegroundBroadcastReceiverFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ForegroundBroadcastReceiver get() {
    // No receiver is kept here, so each call asks the module again, and a null return throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideForegroundBroadcastReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForegroundBroadcastReceiver> create(MainActivityModule module) {
    return new MainActivityModule_ProvideForegroundBroadcastReceiverFactory(module);
  }
}
