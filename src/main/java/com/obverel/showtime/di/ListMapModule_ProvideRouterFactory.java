/*
 * Adapts ListMapModule.provideRouter to Dagger's Factory interface. The module and six Provider
 * wrappers are stored at construction, and each get() unwraps every provider in the order
 * provideRouter declares its parameters, calls the module and checks that the router is not null.
 * The module's list-map type plays no part in the router it builds.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.module.listmap.builder.ListMapBuilder;
import com.obverel.showtime.vipercomponent.listmap.ListMapRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListMapModule_ProvideRouterFactory
		implements Factory<ListMapRouter> {
  private final ListMapModule module;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  private final Provider<ListMapBuilder> listMapBuilderProvider;

  /**
   * Despite its name, this field holds a Provider wrapper around an ActivityActionProvider, not
   * the action provider itself; the same holds for the two fields below.
   */
  private final Provider<ActivityActionProvider> actionProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<DialogProvider> dialogProvider;

  public ListMapModule_ProvideRouterFactory(
			ListMapModule module,
			Provider<ModuleComponentFinder> moduleComponentFinderProvider,
			Provider<ModuleManager> moduleManagerProvider,
			Provider<ListMapBuilder> listMapBuilderProvider,
			Provider<ActivityActionProvider> actionProvider,
			Provider<PermissionProvider> permissionProvider,
			Provider<DialogProvider> dialogProvider) {
    this.module = module;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.listMapBuilderProvider = listMapBuilderProvider;
    this.actionProvider = actionProvider;
    this.permissionProvider = permissionProvider;
    this.dialogProvider = dialogProvider;
  }

  /**
   * Order matters: the six values must line up with provideRouter's parameters, so reordering a
   * field lookup here would pass the wrong helper or fail to compile.
   */
  @Override
  public ListMapRouter get() {
    // Each provider.get() may itself build or return a cached instance, depending on how that
    // dependency is scoped in the graph.
    return Preconditions.checkNotNull(
		    module.provideRouter(
				  moduleComponentFinderProvider.get(),
				  moduleManagerProvider.get(),
				  listMapBuilderProvider.get(),
				  actionProvider.get(),
				  permissionProvider.get(),
				  dialogProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only calls the constructor, keeping callers independent of the
   * constructor signature.
   */
  public static Factory<ListMapRouter> create(
			ListMapModule module,
			Provider<ModuleComponentFinder> moduleComponentFinderProvider,
			Provider<ModuleManager> moduleManagerProvider,
			Provider<ListMapBuilder> listMapBuilderProvider,
			Provider<ActivityActionProvider> actionProvider,
			Provider<PermissionProvider> permissionProvider,
			Provider<DialogProvider> dialogProvider) {
    return new ListMapModule_ProvideRouterFactory(
				module,
				moduleComponentFinderProvider,
				moduleManagerProvider,
				listMapBuilderProvider,
				actionProvider,
				permissionProvider,
				dialogProvider);
  }
}
