/*
 * Adapts LoginModule.provideValidator to Dagger's Factory interface. It has no inputs beyond the
 * module, and each get() returns a new validator after a null check.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.common.customer.DataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideValidatorFactory
		implements Factory<DataValidator> {
  private final LoginModule module;

  public LoginModule_ProvideValidatorFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public DataValidator get() {
    return Preconditions.checkNotNull(
		    module.provideValidator(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataValidator> create(LoginModule module) {
    return new LoginModule_ProvideValidatorFactory(module);
  }
}
