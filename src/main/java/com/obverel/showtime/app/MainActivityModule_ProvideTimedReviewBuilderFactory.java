/*
 * Provides TimedActionBuilder to the Dagger graph through
 * MainActivityModule.provideTimedReviewBuilder. Each get() calls that method anew, and a null
 * result stops with a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.timedaction.TimedActionBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTimedReviewBuilderFactory implements Factory<TimedActionBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTimedReviewBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TimedActionBuilder get() {
    // The module method carries the review name, but its return type, TimedActionBuilder, is what
    // this factory binds.
    return Preconditions.checkNotNull(
        module.provideTimedReviewBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimedActionBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTimedReviewBuilderFactory(module);
  }
}
