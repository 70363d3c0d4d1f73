/*
 * Provides a PushPopUpBuilder through the module method providePopUpBuilder, whose name is shorter
 * than the type it returns. create() wraps the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.pushpopup.builder.PushPopUpBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePopUpBuilderFactory implements Factory<PushPopUpBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePopUpBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PushPopUpBuilder get() {  
    // Each get() calls the module again. A null result triggers a NullPointerException with the
    // fixed message rather than being passed on.
    return Preconditions.checkNotNull(
        module.providePopUpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushPopUpBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePopUpBuilderFactory(module);
  }
}
