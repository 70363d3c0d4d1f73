/*
 * Supplies a PermissionProvider by delegating each get() to
 * MainActivityModule.providePermissionProvider. create() builds the factory around a given module.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.misc.PermissionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePermissionProviderFactory implements Factory<PermissionProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePermissionProviderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PermissionProvider get() {  
    // The module is consulted again on each request, and a null from it becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePermissionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionProvider> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePermissionProviderFactory(module);
  }
}
