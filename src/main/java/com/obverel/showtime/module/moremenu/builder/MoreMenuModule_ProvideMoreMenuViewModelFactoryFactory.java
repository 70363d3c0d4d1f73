/*
 * Adapts MoreMenuModule.provideMoreMenuViewModelFactory to a Factory. Each get reads the
 * ThemeManager from its provider and asks the module for a new view-model factory;
 * DaggerMoreMenuComponent wraps this in DoubleCheck to keep only one.
 */
package com.obverel.showtime.module.moremenu.builder;

import com.obverel.showtime.module.moremenu.view.model.MoreMenuViewModelFactory;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreMenuModule_ProvideMoreMenuViewModelFactoryFactory implements Factory<MoreMenuViewModelFactory> {
  private final MoreMenuModule module;

  private final Provider<ThemeManager> themeManagerProvider;

  public MoreMenuModule_ProvideMoreMenuViewModelFactoryFactory(
      MoreMenuModule module, Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Rejects a null from the module method with NullPointerException rather than passing it on to
   * the presenter.
   */
  @Override
  public MoreMenuViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.provideMoreMenuViewModelFactory(themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMenuViewModelFactory> create(
      MoreMenuModule module, Provider<ThemeManager> themeManagerProvider) {
    return new MoreMenuModule_ProvideMoreMenuViewModelFactoryFactory(module, themeManagerProvider);
  }
}
