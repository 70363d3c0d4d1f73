/*
 * Factory for the common.builder CardListBuilder. Each get() delegates to provideCardListBuilder,
 * which constructs a new CardListBuilderImpl from the cardlist module package.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.common.builder.CardListBuilder;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideCardListBuilderFactory implements Factory<CardListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideCardListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override 
  public CardListBuilder get() {
    CardListBuilder result = module.provideCardListBuilder();
    // Rejects null, as the provider method is not @Nullable.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CardListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideCardListBuilderFactory(module);
  }
}
