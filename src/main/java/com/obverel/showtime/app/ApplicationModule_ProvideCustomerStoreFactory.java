/*
 * Supplies a CustomerStore by calling ApplicationModule.provideCustomerStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.CustomerStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCustomerStoreFactory
    implements Factory<CustomerStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCustomerStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CustomerStore get() {
    return Preconditions.checkNotNull(
        module.provideCustomerStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCustomerStoreFactory(module);
  }
}
