/*
 * Supplies the TimedReviewStore returned by the module's provideTimedReviewStore. The module is
 * asked again on every get call, and a null return is rejected with a NullPointerException
 * carrying the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.TimedReviewStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTimedReviewStoreFactory
    implements Factory<TimedReviewStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimedReviewStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimedReviewStore get() {
    return Preconditions.checkNotNull(
        module.provideTimedReviewStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimedReviewStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTimedReviewStoreFactory(module);
  }
}
