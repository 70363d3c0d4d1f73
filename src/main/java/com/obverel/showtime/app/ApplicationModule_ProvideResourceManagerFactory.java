/*
 * Hands out a ResourceManager by calling ApplicationModule.provideResourceManager every time get()
 * runs, and needs no providers. This class keeps no cached result. A null from the module is
 * raised as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.service.resource.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResourceManagerFactory
    implements Factory<ResourceManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourceManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ResourceManager get() {
    return Preconditions.checkNotNull(
        module.provideResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideResourceManagerFactory(module);
  }
}
