/*
 * Supplies TosPopUpBuilder to the Dagger graph by delegating every get() to
 * MainActivityModule.provideTosPopUpBuilder. This class keeps no instance, and a null return
 * raises a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTosPopUpBuilderFactory implements Factory<TosPopUpBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTosPopUpBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TosPopUpBuilder get() {
    return Preconditions.checkNotNull(
        module.provideTosPopUpBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as calling the constructor directly.
   */
  public static Factory<TosPopUpBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTosPopUpBuilderFactory(module);
  }
}
