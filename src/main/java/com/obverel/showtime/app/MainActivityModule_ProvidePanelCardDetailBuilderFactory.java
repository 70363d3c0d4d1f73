/*
 * Returns a PanelCalendarDetailBuilder obtained from the module method
 * providePanelCardDetailBuilder. The method name and the returned type differ, while the factory's
 * name follows the method.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.panelcalendardetail.builder.PanelCalendarDetailBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePanelCardDetailBuilderFactory implements Factory<PanelCalendarDetailBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePanelCardDetailBuilderFactory(MainActivityModule module) {  
    this.module = module;
  }

  @Override
  public PanelCalendarDetailBuilder get() {  
    // Runs the module method on every get() with no caching. A null result raises a
    // NullPointerException with the fixed message instead of being returned.
    return Preconditions.checkNotNull(
        module.providePanelCardDetailBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PanelCalendarDetailBuilder> create(MainActivityModule module) {  
    return new MainActivityModule_ProvidePanelCardDetailBuilderFactory(module);
  }
}
