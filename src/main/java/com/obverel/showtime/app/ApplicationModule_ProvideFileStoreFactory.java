/*
 * Supplies a FileStore by calling ApplicationModule.provideFileStore on each get(), and needs no
 * other providers. If the module returns null, the call fails with a NullPointerException that
 * carries the message below.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.store.FileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFileStoreFactory implements Factory<FileStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFileStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FileStore get() {
    return Preconditions.checkNotNull(
        module.provideFileStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFileStoreFactory(module);
  }
}
