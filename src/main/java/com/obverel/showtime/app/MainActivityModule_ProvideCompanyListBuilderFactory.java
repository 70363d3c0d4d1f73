/*
 * Supplies CompanyListBuilder objects by forwarding each get() to the held MainActivityModule,
 * with a null check on what it returns.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.companylist.CompanyListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideCompanyListBuilderFactory implements Factory<CompanyListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideCompanyListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public CompanyListBuilder get() {
    // Each call runs provideCompanyListBuilder again, because no instance is stored here, and a
    // null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideCompanyListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideCompanyListBuilderFactory(module);
  }
}
