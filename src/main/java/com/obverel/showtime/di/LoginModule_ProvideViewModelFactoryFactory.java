/*
 * Adapts LoginModule.provideViewModelFactory to Dagger's Factory interface. It keeps the module
 * plus Provider wrappers for the resource and theme managers, and each get() resolves both, calls
 * the module and rejects a null result.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.login.LoginViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideViewModelFactoryFactory
		implements Factory<LoginViewModelFactory> {
  private final LoginModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public LoginModule_ProvideViewModelFactoryFactory(
			LoginModule module,
			Provider<ResourceManager> resourceManagerProvider,
			Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Every call builds a new LoginViewModelFactoryImpl.
   */
  @Override
  public LoginViewModelFactory get() {
    return Preconditions.checkNotNull(
		    module.provideViewModelFactory(
				  resourceManagerProvider.get(),
				  themeManagerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps its arguments without querying either provider.
   */
  public static Factory<LoginViewModelFactory> create(
			LoginModule module,
			Provider<ResourceManager> resourceManagerProvider,
			Provider<ThemeManager> themeManagerProvider) {
    return new LoginModule_ProvideViewModelFactoryFactory(
				module,
				resourceManagerProvider,
				themeManagerProvider);
  }
}
