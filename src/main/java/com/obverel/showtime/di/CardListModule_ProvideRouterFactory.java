/*
 * Dagger Factory that supplies CardListModuleRouter by calling CardListModule.provideRouter with
 * one value from each of four providers on every get(), rejecting a null result. Nothing is cached
 * here, so each get() builds a new router.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardListModule_ProvideRouterFactory implements Factory<CardListModuleRouter> {
  private final CardListModule module;

  private final Provider<ModuleComponentFinder> moduleComponentFinderProvider;

  private final Provider<ModuleManager> moduleManagerProvider;

  private final Provider<CardListBuilder> cardListBuilderProvider;

  /**
   * A Provider of DialogProvider. get() is called on it once for each router built.
   */
  private final Provider<DialogProvider> dialogProvider;

  public CardListModule_ProvideRouterFactory(
      CardListModule module,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<CardListBuilder> cardListBuilderProvider,
      Provider<DialogProvider> dialogProvider) {
    this.module = module;
    this.moduleComponentFinderProvider = moduleComponentFinderProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.cardListBuilderProvider = cardListBuilderProvider;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public CardListModuleRouter get() {
    // provideRouter does not read the module's list type, so the router does not depend on the
    // type the module was built with. checkNotNull throws NullPointerException if null comes back.
    return Preconditions.checkNotNull(
        module.provideRouter(
            moduleComponentFinderProvider.get(),
            moduleManagerProvider.get(),
            cardListBuilderProvider.get(),
            dialogProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static Factory<CardListModuleRouter> create(
      CardListModule module,
      Provider<ModuleComponentFinder> moduleComponentFinderProvider,
      Provider<ModuleManager> moduleManagerProvider,
      Provider<CardListBuilder> cardListBuilderProvider,
      Provider<DialogProvider> dialogProvider) {
    return new CardListModule_ProvideRouterFactory(
        module,
        moduleComponentFinderProvider,
        moduleManagerProvider,
        cardListBuilderProvider,
        dialogProvider);
  }
}
