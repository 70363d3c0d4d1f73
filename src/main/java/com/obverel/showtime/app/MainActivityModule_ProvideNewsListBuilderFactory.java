/*
 * Yields a NewsListBuilder from MainActivityModule.provideNewsListBuilder each time get() is
 * called. create() simply wraps the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.newslist.builder.NewsListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideNewsListBuilderFactory implements Factory<NewsListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideNewsListBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public NewsListBuilder get() {  
    // The module method runs anew on each call, and a null from it is converted into a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideNewsListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsListBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideNewsListBuilderFactory(module);
  }
}
