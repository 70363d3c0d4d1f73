/*
 * Adapts getCustomNotificationWorker to Dagger's Factory interface so the component can obtain the
 * bound worker class through a Provider.
 */
package com.obverel.showtime.app;

import androidx.work.Worker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetCustomNotificationWorkerFactory implements Factory<Class<? extends Worker>> {
  private final ApplicationModule module;

  public ApplicationModule_GetCustomNotificationWorkerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends Worker> get() {
    // Each call goes back to the module method and rejects a null result with the given message.
    return Preconditions.checkNotNull(module.getCustomNotificationWorker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<? extends Worker>> create(ApplicationModule module) {
    return new ApplicationModule_GetCustomNotificationWorkerFactory(module);
  }
}
