/*
 * Exposes provideCalendarListBuilder through Dagger's Factory interface. It holds only the module,
 * and each get() delegates to it, producing a fresh CalendarListBuilderImpl with no caching at
 * this level.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.calendarlist.CalendarListBuilder;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideCalendarListBuilderFactory implements Factory<CalendarListBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideCalendarListBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override 
  public CalendarListBuilder get() {
    CalendarListBuilder result = module.provideCalendarListBuilder();
    // Enforces the non-null contract of the provider method.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CalendarListBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideCalendarListBuilderFactory(module);
  }
}
