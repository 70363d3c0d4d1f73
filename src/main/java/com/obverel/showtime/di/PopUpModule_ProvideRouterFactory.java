/*
 * Hands Dagger a PopUpRouter. It pulls eight collaborators (navigation, dialog, permission,
 * download and profile helpers) from providers and passes them to PopUpModule.provideRouter.
 * Unlike the interactor and view-model bindings, the router path does not depend on the module's
 * Type, so every pop-up kind receives the same router class. Each get call reads every provider
 * again and makes a new router; any single-instance behaviour within a fragment comes from the
 * scope the component applies around this factory.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.ActivityActionProvider;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.ContentDownloadProvider;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.vipercomponent.popup.PopUpRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopUpModule_ProvideRouterFactory implements Factory<PopUpRouter> {
  /**
   * Used only as the receiver for provideRouter. Its Type plays no part in the router that gets
   * built.
   */
  private final PopUpModule module;

  private final Provider<WishListBuilder> wishListBuilderProvider;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  /**
   * Holds a Provider, not an ActivityActionProvider itself. get must be called on it to obtain
   * one, as get below does; the same holds for the four fields after it.
   */
  private final Provider<ActivityActionProvider> activityActionProvider;

  private final Provider<ContentDownloadProvider> contentDownloadProvider;

  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<ProfileUpdateProvider> profileUpdateProvider;

  public PopUpModule_ProvideRouterFactory(
      PopUpModule module,
      Provider<WishListBuilder> wishListBuilderProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<ActivityActionProvider> activityActionProvider,
      Provider<ContentDownloadProvider> contentDownloadProvider,
      Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<ProfileUpdateProvider> profileUpdateProvider) {
    this.module = module;
    this.wishListBuilderProvider = wishListBuilderProvider;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.activityActionProvider = activityActionProvider;
    this.contentDownloadProvider = contentDownloadProvider;
    this.dialogProvider = dialogProvider;
    this.permissionProvider = permissionProvider;
    this.profileUpdateProvider = profileUpdateProvider;
  }

  @Override
  public PopUpRouter get() {
    // Arguments go in provideRouter's parameter order, wish-list builder first and profile update
    // provider last. A null router from the module makes checkNotNull throw NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideRouter(
            wishListBuilderProvider.get(),
            moduleComponentFinderProvider.get(),
            moduleManagerProvider.get(),
            activityActionProvider.get(),
            contentDownloadProvider.get(),
            dialogProvider.get(),
            permissionProvider.get(),
            profileUpdateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same nine arguments, in the same order, as the constructor.
   */
  public static Factory<PopUpRouter> create(
      PopUpModule module,
      Provider<WishListBuilder> wishListBuilderProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<ActivityActionProvider> activityActionProvider,
      Provider<ContentDownloadProvider> contentDownloadProvider,
      Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<ProfileUpdateProvider> profileUpdateProvider) {
    return new PopUpModule_ProvideRouterFactory(
        module,
        wishListBuilderProvider,
        moduleComponentFinderProvider,
        moduleManagerProvider,
        activityActionProvider,
        contentDownloadProvider,
        dialogProvider,
        permissionProvider,
        profileUpdateProvider);
  }
}
