/*
 * Supplies a DataValidator by calling the module's provideValidator on every get, which needs no
 * other dependencies and throws a NullPointerException if the module returns null.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.common.customer.DataValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideValidatorFactory implements Factory<DataValidator> {
  private final UserModule module;

  public UserModule_ProvideValidatorFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DataValidator get() {
    return Preconditions.checkNotNull(module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataValidator> create(UserModule module) {
    return new UserModule_ProvideValidatorFactory(module);
  }
}
