/*
 * Binds TourDetailBuilder in the Dagger graph: get() forwards to
 * MainActivityModule.provideTourDetailBuilder on each call. Through checkNotNull it throws a
 * NullPointerException instead of returning null.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.tourdetail.builder.TourDetailBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTourDetailBuilderFactory implements Factory<TourDetailBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTourDetailBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TourDetailBuilder get() {
    // No instance is cached, so repeated get() calls return whatever the module method returns
    // each time.
    return Preconditions.checkNotNull(
        module.provideTourDetailBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TourDetailBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTourDetailBuilderFactory(module);
  }
}
