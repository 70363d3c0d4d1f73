/*
 * Exposes provideApplication through a Factory so the graph can supply the application model,
 * which is read from the module's constructor-built content store.
 */
package com.obverel.showtime.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<com.obverel.juice.model.Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public com.obverel.juice.model.Application get() {
    // A null model from the content store fails here with the message instead of reaching
    // consumers.
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.obverel.juice.model.Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
