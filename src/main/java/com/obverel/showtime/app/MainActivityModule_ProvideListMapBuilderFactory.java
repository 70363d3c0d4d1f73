/*
 * Supplies ListMapBuilder objects by delegating each get() to the held MainActivityModule and
 * rejecting a null result.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.listmap.builder.ListMapBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideListMapBuilderFactory implements Factory<ListMapBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideListMapBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ListMapBuilder get() {
    // No builder is stored here, so each call runs provideListMapBuilder again, and a null return
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideListMapBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor for the given module.
   */
  public static Factory<ListMapBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideListMapBuilderFactory(module);
  }
}
