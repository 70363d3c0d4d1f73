/*
 * Hands out a MoreMenuItemListBuilder by calling MainActivityModule.provideMoreMenuItemListBuilder
 * on every get(), with create() as a static shortcut to the constructor.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.moremenuitemlist.builder.MoreMenuItemListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMoreMenuItemListBuilderFactory implements Factory<MoreMenuItemListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMoreMenuItemListBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public MoreMenuItemListBuilder get() {  
    // No result is cached, so each get() asks the module again. A null return throws a
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideMoreMenuItemListBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMenuItemListBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvideMoreMenuItemListBuilderFactory(module);
  }
}
