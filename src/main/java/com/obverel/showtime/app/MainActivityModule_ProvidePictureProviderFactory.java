/*
 * Delivers a PictureProvider by invoking MainActivityModule.providePictureProvider whenever get()
 * is called. create() is a static wrapper for the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.misc.PictureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePictureProviderFactory implements Factory<PictureProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePictureProviderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PictureProvider get() {  
    // No instance is stored here, so each call reaches the module. A null return is rejected with
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePictureProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PictureProvider> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePictureProviderFactory(module);
  }
}
