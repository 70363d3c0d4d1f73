/*
 * Adapts MapModule.provideMapViewModelFactory to a Factory: each get pulls a ThemeManager from its
 * provider, which in this component reads the parent MainActivityComponent, and builds a new
 * factory. Caching is left to the DoubleCheck wrapper the component adds.
 */
package com.obverel.showtime.module.map.builder;

import com.obverel.showtime.module.map.view.model.MapViewModelFactory;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapViewModelFactoryFactory
    implements Factory<MapViewModelFactory> {
  private final MapModule module;
  private final Provider<ThemeManager> themeManagerProvider;

  public MapModule_ProvideMapViewModelFactoryFactory(MapModule module,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public MapViewModelFactory get() {  
    // A null from the module method becomes a NullPointerException with this message, so the
    // presenter is never handed a null view model factory.
    return Preconditions.checkNotNull(
        module.provideMapViewModelFactory(themeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapViewModelFactory> create(MapModule module,
      Provider<ThemeManager> themeManagerProvider) {
    return new MapModule_ProvideMapViewModelFactoryFactory(module, themeManagerProvider);
  }

  /** Proxies {@link MapModule#provideMapViewModelFactory(ThemeManager)}. */
  public static MapViewModelFactory proxyProvideMapViewModelFactory(MapModule instance,
      ThemeManager themeManager) {
    // Direct pass-through to the module, without the null check or the provider that get applies.
    return instance.provideMapViewModelFactory(themeManager);
  }
}
