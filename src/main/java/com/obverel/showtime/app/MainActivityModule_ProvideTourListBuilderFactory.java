/*
 * Supplies TourListBuilder to the Dagger graph; each get() calls
 * MainActivityModule.provideTourListBuilder, and a null result fails with a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.tourlist.TourListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTourListBuilderFactory implements Factory<TourListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTourListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TourListBuilder get() {
    return Preconditions.checkNotNull(
        module.provideTourListBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same effect as the constructor, keeping one module reference for all
   * later get() calls.
   */
  public static Factory<TourListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTourListBuilderFactory(module);
  }
}
