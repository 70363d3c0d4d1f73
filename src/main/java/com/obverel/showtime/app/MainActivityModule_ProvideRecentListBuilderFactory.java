/*
 * Yields a RecentListBuilder from MainActivityModule.provideRecentListBuilder on each get().
 * create() wraps construction around the supplied module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.recentlist.builder.RecentListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideRecentListBuilderFactory implements Factory<RecentListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideRecentListBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public RecentListBuilder get() {  
    // The module method is invoked anew per call. If it yields null, checkNotNull throws a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideRecentListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentListBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideRecentListBuilderFactory(module);
  }
}
