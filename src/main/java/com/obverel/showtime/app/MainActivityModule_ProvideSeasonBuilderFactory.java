/*
 * Produces a SeasonBuilder from MainActivityModule.provideSeasonBuilder each time get() is called.
 * create() wraps the constructor for a given module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.season.builder.SeasonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideSeasonBuilderFactory implements Factory<SeasonBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideSeasonBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public SeasonBuilder get() {  
    // Each call reaches the module afresh, and a null return is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSeasonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeasonBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideSeasonBuilderFactory(module);
  }
}
