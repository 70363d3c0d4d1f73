/*
 * Supplies DeviceLocationManager objects by forwarding each get() to the held MainActivityModule
 * and refusing a null result.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.location.DeviceLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideDeviceLocationManagerFactory implements Factory<DeviceLocationManager> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideDeviceLocationManagerFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public DeviceLocationManager get() {
    // No instance is stored, so every call reaches provideDeviceLocationManager again, and a null
    // from it throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.provideDeviceLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, typed as the Factory interface.
   */
  public static Factory<DeviceLocationManager> create(MainActivityModule module) {
    return new MainActivityModule_ProvideDeviceLocationManagerFactory(module);
  }
}
