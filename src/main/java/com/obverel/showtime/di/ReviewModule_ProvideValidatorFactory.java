/*
 * Supplies a DataValidator by calling the module's provideValidator on every get, with no
 * dependencies to fetch; a null from the module raises NullPointerException with the given message
 * instead of being returned.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.common.customer.DataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewModule_ProvideValidatorFactory implements Factory<DataValidator> {
  private final ReviewModule module;

  public ReviewModule_ProvideValidatorFactory(ReviewModule module) {
    this.module = module;
  }

  @Override
  public DataValidator get() {
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataValidator> create(ReviewModule module) {
    return new ReviewModule_ProvideValidatorFactory(module);
  }
}
