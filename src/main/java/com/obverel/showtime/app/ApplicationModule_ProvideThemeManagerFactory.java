/*
 * Supplies the ThemeManager returned by the module's provideThemeManager. The module is asked
 * again on every get call, and a null result triggers a NullPointerException instead of being
 * passed on.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideThemeManagerFactory implements Factory<ThemeManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideThemeManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ThemeManager get() {
    return Preconditions.checkNotNull(
        module.provideThemeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideThemeManagerFactory(module);
  }
}
