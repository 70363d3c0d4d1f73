/*
 * Supplies ContentDownloadProvider objects by delegating each get() to the held MainActivityModule
 * and failing fast on null.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.misc.ContentDownloadProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideContentDownloadProviderFactory implements Factory<ContentDownloadProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideContentDownloadProviderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ContentDownloadProvider get() {
    // The module method runs on every call since no result is kept, and a null return raises
    // NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(module.provideContentDownloadProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly; the module reference is kept for the factory's
   * whole lifetime.
   */
  public static Factory<ContentDownloadProvider> create(MainActivityModule module) {
    return new MainActivityModule_ProvideContentDownloadProviderFactory(module);
  }
}
