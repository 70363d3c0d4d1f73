/*
 * Adapts the activity-action provider method to Dagger's Factory. Each get() asks the module
 * again, and because that method returns the stored activity, every call yields the same
 * MainActivity.
 */
package com.obverel.showtime.app;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideActivityActionProviderFactory implements Factory<ActivityActionProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideActivityActionProviderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override 
  public ActivityActionProvider get() {
    ActivityActionProvider result = module.provideActivityActionProvider();
    // Rejects null because the provider method is not @Nullable.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ActivityActionProvider> create(MainActivityModule module) {
    return new MainActivityModule_ProvideActivityActionProviderFactory(module);
  }
}
