/*
 * Supplies a FeedbackStore by calling ApplicationModule.provideFeedbackStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.FeedbackStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFeedbackStoreFactory
    implements Factory<FeedbackStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFeedbackStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FeedbackStore get() {
    return Preconditions.checkNotNull(
        module.provideFeedbackStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFeedbackStoreFactory(module);
  }
}
