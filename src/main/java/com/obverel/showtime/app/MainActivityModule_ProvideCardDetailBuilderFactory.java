/*
 * Turns provideCardDetailBuilder into a Dagger Factory that is bound to one module instance. Every
 * get() calls back into that module, which builds a new CardDetailBuilderImpl.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.carddetail.builder.CardDetailBuilder;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideCardDetailBuilderFactory implements Factory<CardDetailBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideCardDetailBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override 
  public CardDetailBuilder get() {
    CardDetailBuilder result = module.provideCardDetailBuilder();
    // Fails fast when the module returns null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CardDetailBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideCardDetailBuilderFactory(module);
  }
}
