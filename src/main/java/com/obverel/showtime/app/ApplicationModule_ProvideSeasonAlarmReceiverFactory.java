/*
 * Supplies a Class object rather than an instance: get() returns whatever subclass of
 * SeasonAlarmReceiver ApplicationModule.provideSeasonAlarmReceiver names. Callers receive a type
 * they must instantiate or register themselves. A null class is rejected with a
 * NullPointerException, and the module is the only input.
 */
package com.obverel.showtime.app;

import com.obverel.juice.service.season.SeasonAlarmReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSeasonAlarmReceiverFactory
    implements Factory<Class<? extends SeasonAlarmReceiver>> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSeasonAlarmReceiverFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends SeasonAlarmReceiver> get() {
    return Preconditions.checkNotNull(
        module.provideSeasonAlarmReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends SeasonAlarmReceiver>> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSeasonAlarmReceiverFactory(module);
  }
}
