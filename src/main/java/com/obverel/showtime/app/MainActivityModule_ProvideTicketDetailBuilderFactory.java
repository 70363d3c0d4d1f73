/*
 * Binds TicketDetailBuilder for the Dagger graph: get() delegates to
 * MainActivityModule.provideTicketDetailBuilder every time, and checkNotNull turns a null result
 * into a NullPointerException.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.ticketdetail.builder.TicketDetailBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideTicketDetailBuilderFactory implements Factory<TicketDetailBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTicketDetailBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TicketDetailBuilder get() {
    return Preconditions.checkNotNull(
        module.provideTicketDetailBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor; the one module instance is shared by every later
   * get() call.
   */
  public static Factory<TicketDetailBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideTicketDetailBuilderFactory(module);
  }
}
