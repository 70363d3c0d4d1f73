/*
 * Supplies MainMenuBuilder objects by forwarding each get() to the held MainActivityModule and
 * rejecting a null result.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.mainmenu.builder.MainMenuBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainMenuBuilderFactory implements Factory<MainMenuBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainMenuBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainMenuBuilder get() {
    // The module method runs on every call because no instance is kept, and a null return raises
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideMainMenuBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, so both paths give the same factory bound to the module.
   */
  public static Factory<MainMenuBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideMainMenuBuilderFactory(module);
  }
}
