/*
 * Supplies InAppDisclosurePopUpBuilder objects by asking the held MainActivityModule on every
 * get() call and rejecting a null answer.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.inappdisclosurepopup.builder.InAppDisclosurePopUpBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideInAppDisclosurePopUpBuilderFactory implements Factory<InAppDisclosurePopUpBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideInAppDisclosurePopUpBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public InAppDisclosurePopUpBuilder get() {
    // Nothing is stored between calls, so whether callers share a builder depends only on the
    // module method, and a null from it throws NullPointerException.
    return Preconditions.checkNotNull(module.provideInAppDisclosurePopUpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that only wraps the constructor for the given module.
   */
  public static Factory<InAppDisclosurePopUpBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideInAppDisclosurePopUpBuilderFactory(module);
  }
}
