/*
 * Hands out TicketListBuilder objects for the Dagger graph. Each get() is a direct call to
 * MainActivityModule.provideTicketListBuilder, and a null return throws a NullPointerException
 * carrying the @Provides message.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.ticketlist.builder.TicketListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTicketListBuilderFactory implements Factory<TicketListBuilder> {
  /**
   * Held module whose provideTicketListBuilder runs on every get(); this class adds no caching.
   */
  private final MainActivityModule module;

  public MainActivityModule_ProvideTicketListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TicketListBuilder get() {
    return Preconditions.checkNotNull(
        module.provideTicketListBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTicketListBuilderFactory(module);
  }
}
