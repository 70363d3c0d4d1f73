/*
 * Supplies a DataValidator by asking the held SurveyModule for one on each get() call, and throws
 * NullPointerException with a fixed message if the module returns null.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.common.customer.DataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SurveyModule_ProvideValidatorFactory implements Factory<DataValidator> {
  private final SurveyModule module;

  public SurveyModule_ProvideValidatorFactory(SurveyModule module) {
    this.module = module;
  }

  @Override
  public DataValidator get() {
    // No instance is cached here, so every call reaches the module again.
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataValidator> create(SurveyModule module) {
    return new SurveyModule_ProvideValidatorFactory(module);
  }
}
