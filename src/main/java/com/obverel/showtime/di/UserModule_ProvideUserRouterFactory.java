/*
 * Supplies a UserRouter on demand by passing twelve collaborators to a UserModule: the chat store,
 * the builders for the chat, in-theatre list, season, ticket list, terms popup and wish list
 * screens, the module finder and manager, and the dialog, permission and picture helpers.
 * Construction only records the module and the providers. Each get call asks every provider again
 * and calls provideUserRouter again, so any sharing of instances between calls depends on the
 * providers and on whatever scoping wraps this factory. If the module returns null, get throws a
 * NullPointerException with a fixed message instead of handing it on.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.PictureProvider;
import com.obverel.showtime.module.chat.ChatBuilder;
import com.obverel.showtime.module.intheatrelist.InTheatreListBuilder;
import com.obverel.showtime.module.season.builder.SeasonBuilder;
import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;
import com.obverel.showtime.module.tospopup.builder.TosPopUpBuilder;
import com.obverel.showtime.module.wishlist.builder.WishListBuilder;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.vipercomponent.user.UserRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRouterFactory implements Factory<UserRouter> {
  /**
   * Module that performs the real construction in provideUserRouter; it is consulted once per get.
   */
  private final UserModule module;

  private final Provider<ChatStore> chatStoreProvider;

  private final Provider<ChatBuilder> chatBuilderProvider;

  private final Provider<InTheatreListBuilder> inTheatreListBuilderProvider;

  private final Provider<SeasonBuilder> seasonBuilderProvider;

  private final Provider<TicketListBuilder> ticketListBuilderProvider;

  private final Provider<TosPopUpBuilder> tosPopUpBuilderProvider;

  private final Provider<WishListBuilder> wishListBuilderProvider;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  /**
   * Despite the short name, this field and the next two hold a Provider of the helper, not the
   * helper itself; calling get on it yields the DialogProvider, PermissionProvider or
   * PictureProvider passed to the module.
   */
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PermissionProvider> permissionProvider;

  private final Provider<PictureProvider> pictureProvider;

  /**
   * Stores references only; none of the twelve providers is called here, so a missing dependency
   * is noticed only when get runs.
   */
  public UserModule_ProvideUserRouterFactory(UserModule module,
      Provider<ChatStore> chatStoreProvider, Provider<ChatBuilder> chatBuilderProvider,
      Provider<InTheatreListBuilder> inTheatreListBuilderProvider,
      Provider<SeasonBuilder> seasonBuilderProvider,
      Provider<TicketListBuilder> ticketListBuilderProvider,
      Provider<TosPopUpBuilder> tosPopUpBuilderProvider,
      Provider<WishListBuilder> wishListBuilderProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider, Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PictureProvider> pictureProvider) {
    this.module = module;
    this.chatStoreProvider = chatStoreProvider;
    this.chatBuilderProvider = chatBuilderProvider;
    this.inTheatreListBuilderProvider = inTheatreListBuilderProvider;
    this.seasonBuilderProvider = seasonBuilderProvider;
    this.ticketListBuilderProvider = ticketListBuilderProvider;
    this.tosPopUpBuilderProvider = tosPopUpBuilderProvider;
    this.wishListBuilderProvider = wishListBuilderProvider;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.dialogProvider = dialogProvider;
    this.permissionProvider = permissionProvider;
    this.pictureProvider = pictureProvider;
  }

  @Override
  public UserRouter get() {
    // Arguments are evaluated left to right, so the providers are asked in exactly the order of
    // provideUserRouter's parameters, and an exception from one provider stops the rest from being
    // asked. Because several parameters share similar types, swapping two of them here would still
    // compile if the types happen to match, so the order must follow the module method.
    return Preconditions.checkNotNull(module.provideUserRouter(chatStoreProvider.get(), chatBuilderProvider.get(), inTheatreListBuilderProvider.get(), seasonBuilderProvider.get(), ticketListBuilderProvider.get(), tosPopUpBuilderProvider.get(), wishListBuilderProvider.get(), moduleComponentFinderProvider.get(), moduleManagerProvider.get(), dialogProvider.get(), permissionProvider.get(), pictureProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same twelve providers in the same order,
   * returning the instance typed as Factory.
   */
  public static Factory<UserRouter> create(UserModule module,
      Provider<ChatStore> chatStoreProvider, Provider<ChatBuilder> chatBuilderProvider,
      Provider<InTheatreListBuilder> inTheatreListBuilderProvider,
      Provider<SeasonBuilder> seasonBuilderProvider,
      Provider<TicketListBuilder> ticketListBuilderProvider,
      Provider<TosPopUpBuilder> tosPopUpBuilderProvider,
      Provider<WishListBuilder> wishListBuilderProvider,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider, Provider<DialogProvider> dialogProvider,
      Provider<PermissionProvider> permissionProvider,
      Provider<PictureProvider> pictureProvider) {
    return new UserModule_ProvideUserRouterFactory(module, chatStoreProvider, chatBuilderProvider, inTheatreListBuilderProvider, seasonBuilderProvider, ticketListBuilderProvider, tosPopUpBuilderProvider, wishListBuilderProvider, moduleComponentFinderProvider, moduleManagerProvider, dialogProvider, permissionProvider, pictureProvider);
  }
}
