/*
 * Supplies SurveyBuilder to the Dagger graph by calling MainActivityModule.provideSurveyBuilder on
 * each get(), with no caching in this class. A null from the module is rejected with a
 * NullPointerException rather than injected.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.survey.SurveyBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideSurveyBuilderFactory implements Factory<SurveyBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideSurveyBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public SurveyBuilder get() {
    return Preconditions.checkNotNull(
        module.provideSurveyBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideSurveyBuilderFactory(module);
  }
}
