/*
 * Supplies MetaData by calling ApplicationModule.provideMetaData on each get(), and needs no other
 * providers. If the module returns null, the call fails with a NullPointerException that carries
 * the message below.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.metadata.MetaData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMetaDataFactory implements Factory<MetaData> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMetaDataFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MetaData get() {
    return Preconditions.checkNotNull(
        module.provideMetaData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetaData> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMetaDataFactory(module);
  }
}
