/*
 * Produces a ProfileUpdateProvider by delegating every get() to
 * MainActivityModule.provideProfileUpdateProvider. The static create() offers the same
 * construction.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.misc.ProfileUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideProfileUpdateProviderFactory implements Factory<ProfileUpdateProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideProfileUpdateProviderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public ProfileUpdateProvider get() {  
    // Nothing is remembered between calls, so the module method runs each time. A null from it
    // ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProfileUpdateProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileUpdateProvider> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideProfileUpdateProviderFactory(module);
  }
}
