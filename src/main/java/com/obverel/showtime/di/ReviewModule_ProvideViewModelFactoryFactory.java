/*
 * Produces a ReviewViewModelFactory by reading a ResourceManager and a ThemeManager from their
 * providers and handing them to the module's provideViewModelFactory. The providers are stored at
 * construction and read only inside get, once per call, and a null result is rejected with
 * NullPointerException.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.review.ReviewViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewModule_ProvideViewModelFactoryFactory
    implements Factory<ReviewViewModelFactory> {
  private final ReviewModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public ReviewModule_ProvideViewModelFactoryFactory(
      ReviewModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ReviewViewModelFactory get() {
    // The ResourceManager is read before the ThemeManager, matching the parameter order the module
    // method takes; the module is called afresh on every get.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(resourceManagerProvider.get(), themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewViewModelFactory> create(
      ReviewModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new ReviewModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, themeManagerProvider);
  }
}
