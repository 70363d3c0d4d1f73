/*
 * Adapts MapModule.provideMapInteractor to a Factory: each get fetches the Application from its
 * provider and asks the module for a new interactor. It does no caching of its own; the component
 * wraps it in DoubleCheck to get one instance per scope.
 */
package com.obverel.showtime.module.map.builder;

import com.obverel.juice.model.Application;
import com.obverel.showtime.module.map.interactor.MapInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapInteractorFactory
    implements Factory<MapInteractor> {
  private final MapModule module;
  private final Provider<Application> applicationProvider;

  public MapModule_ProvideMapInteractorFactory(MapModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapInteractor get() {  
    // A null from the module method becomes a NullPointerException with this message, so injection
    // never stores a null interactor.
    return Preconditions.checkNotNull(
        module.provideMapInteractor(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapInteractor> create(MapModule module,
      Provider<Application> applicationProvider) {
    return new MapModule_ProvideMapInteractorFactory(module, applicationProvider);
  }

  /** Proxies {@link MapModule#provideMapInteractor(Application)}. */
  public static MapInteractor proxyProvideMapInteractor(MapModule instance,
      Application application) {
    // Calls the module method directly, with no null check and no provider lookup.
    return instance.provideMapInteractor(application);
  }
}
