/*
 * Supplies InTheatreListBuilder objects by forwarding each get() to the held MainActivityModule
 * and refusing a null return.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideInTheatreListBuilderFactory implements Factory<InTheatreListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideInTheatreListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public InTheatreListBuilder get() {
    // Each call asks provideInTheatreListBuilder again because no instance is cached, and a null
    // result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideInTheatreListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<InTheatreListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideInTheatreListBuilderFactory(module);
  }
}
