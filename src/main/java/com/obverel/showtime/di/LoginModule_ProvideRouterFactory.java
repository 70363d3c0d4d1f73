/*
 * Adapts LoginModule.provideRouter to Dagger's Factory interface. The module and four Provider
 * wrappers are kept, and each get() resolves them in the order provideRouter declares, calls the
 * module and ensures the returned router is not null.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.vipercomponent.login.LoginRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRouterFactory
		implements Factory<LoginRouter> {
  private final LoginModule module;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  /**
   * Holds a Provider wrapper for the DialogProvider, not the DialogProvider itself; get() unwraps
   * it.
   */
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PermissionProvider> permissionProvider;

  public LoginModule_ProvideRouterFactory(
			LoginModule module,
			Provider<ModuleComponentFinder> moduleComponentFinderProvider,
			Provider<ModuleManager> moduleManagerProvider,
			Provider<DialogProvider> dialogProvider,
			Provider<PermissionProvider> permissionProvider) {
    this.module = module;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.dialogProvider = dialogProvider;
    this.permissionProvider = permissionProvider;
  }

  /**
   * Dialog provider is resolved before permission provider to match the module's parameter order.
   */
  @Override
  public LoginRouter get() {
    return Preconditions.checkNotNull(
		    module.provideRouter(
				  moduleComponentFinderProvider.get(),
				  moduleManagerProvider.get(),
				  dialogProvider.get(),
				  permissionProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor; nothing is resolved at this point.
   */
  public static Factory<LoginRouter> create(
			LoginModule module,
			Provider<ModuleComponentFinder> moduleComponentFinderProvider,
			Provider<ModuleManager> moduleManagerProvider,
			Provider<DialogProvider> dialogProvider,
			Provider<PermissionProvider> permissionProvider) {
    return new LoginModule_ProvideRouterFactory(
				module,
				moduleComponentFinderProvider,
				moduleManagerProvider,
				dialogProvider,
				permissionProvider);
  }
}
