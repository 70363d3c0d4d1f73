/*
 * Supplies the TimedSurveyStore returned by the module's provideTimedSurveyStore. The module is
 * asked again on every get call, and a null return is rejected with a NullPointerException
 * carrying the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.TimedSurveyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTimedSurveyStoreFactory
    implements Factory<TimedSurveyStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimedSurveyStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimedSurveyStore get() {
    return Preconditions.checkNotNull(
        module.provideTimedSurveyStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimedSurveyStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTimedSurveyStoreFactory(module);
  }
}
