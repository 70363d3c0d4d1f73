/*
 * Supplies a ContentStore by calling ApplicationModule.provideContentStore on each get(), and
 * takes no inputs beyond the module. Any reuse of one store across calls is up to the module. A
 * null return ends in a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.juice.store.ContentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContentStoreFactory
    implements Factory<ContentStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContentStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ContentStore get() {
    return Preconditions.checkNotNull(
        module.provideContentStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContentStoreFactory(module);
  }
}
