/*
 * Hands out a ContentManager by calling ApplicationModule.provideContentManager every time get()
 * runs, and needs no providers. This class keeps no cached result. A null from the module is
 * raised as a NullPointerException with the message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.content.ContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContentManagerFactory
    implements Factory<ContentManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContentManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ContentManager get() {
    return Preconditions.checkNotNull(
        module.provideContentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContentManagerFactory(module);
  }
}
