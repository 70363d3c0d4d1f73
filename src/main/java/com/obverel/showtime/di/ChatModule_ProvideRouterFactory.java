/*
 * Supplies a ChatRouter by reading a ModuleComponentFinder, ModuleManager, DialogProvider,
 * PermissionProvider and PictureProvider from their providers and passing them, in that order, to
 * ChatModule.provideRouter. No value is kept between calls, so every get rebuilds the inputs and
 * calls the module again. A null router from the module ends in a NullPointerException carrying
 * the message shown.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.vipercomponent.chat.ChatRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideRouterFactory implements Factory<ChatRouter> {
  private final ChatModule module;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  /**
   * This field is a javax Provider whose get yields the DialogProvider handed to the router, not a
   * further provider; the two fields below work the same way for PermissionProvider and
   * PictureProvider.
   */
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<PictureProvider> pictureProvider;

  public ChatModule_ProvideRouterFactory(
      ChatModule module,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PictureProvider> pictureProvider) {
    this.module = module;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.dialogProvider = dialogProvider;
    this.permissionProvider = permissionProvider;
    this.pictureProvider = pictureProvider;
  }

  @Override
  public ChatRouter get() {
    // If an earlier provider throws, the later ones are not asked and provideRouter is not
    // reached.
    return Preconditions.checkNotNull(
        module.provideRouter(
            moduleComponentFinderProvider.get(),
            moduleManagerProvider.get(),
            dialogProvider.get(),
            permissionProvider.get(),
            pictureProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatRouter> create(ChatModule module,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PictureProvider> pictureProvider) {
    return new ChatModule_ProvideRouterFactory(module, moduleComponentFinderProvider, moduleManagerProvider, dialogProvider, permissionProvider, pictureProvider);
  }
}
