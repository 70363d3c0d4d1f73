package com.obverel.showtime.app;

import com.obverel.juice.service.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps the module's provideLocationManager so the graph can request the LocationManager that the
 * module built in its constructor.
 */
public final class ApplicationModule_ProvideLocationManagerFactory
    implements Factory<LocationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    // A null from the module fails here with a NullPointerException carrying this message, so the
    // graph never injects null.
    return Preconditions.checkNotNull(
        module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call makes a new factory, and get() asks the module every time.
   */
  public static Factory<LocationManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocationManagerFactory(module);
  }
}
