/*
 * Hands out ContentDownloadPopUpBuilder objects by asking the held MainActivityModule on every
 * get() call and rejecting a null answer.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.contentdownloadpopup.builder.ContentDownloadPopUpBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideContentDownloadPopUpBuilderFactory implements Factory<ContentDownloadPopUpBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideContentDownloadPopUpBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ContentDownloadPopUpBuilder get() {
    // Nothing is cached, so whether callers share one builder depends only on
    // provideContentDownloadPopUpBuilder, and a null from it throws NullPointerException.
    return Preconditions.checkNotNull(module.provideContentDownloadPopUpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor, so both paths produce identical factories
   * bound to the given module.
   */
  public static Factory<ContentDownloadPopUpBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideContentDownloadPopUpBuilderFactory(module);
  }
}
