/*
 * Supplies HomeListBuilder objects by delegating each get() to the held MainActivityModule and
 * refusing a null result.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.homelist.HomeListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideHomeListBuilderFactory implements Factory<HomeListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideHomeListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public HomeListBuilder get() {
    // The module method runs on every call since nothing is cached, and a null return raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHomeListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, so it behaves the same as calling it directly.
   */
  public static Factory<HomeListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideHomeListBuilderFactory(module);
  }
}
