/*
 * Builds a SurveyViewModelFactory by resolving a ResourceManager and a ThemeManager from their
 * providers and passing both to the SurveyModule's provider method. Each get() repeats that whole
 * path, and a null result from the module ends in a NullPointerException carrying a fixed message.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.survey.SurveyViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyModule_ProvideViewModelFactoryFactory
    implements Factory<SurveyViewModelFactory> {
  private final SurveyModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  public SurveyModule_ProvideViewModelFactoryFactory(
      SurveyModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public SurveyViewModelFactory get() {
    // Arguments are evaluated left to right, so the resource manager is fetched before the theme
    // manager, and a provider that throws stops the module from being called at all.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            resourceManagerProvider.get(), themeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SurveyViewModelFactory> create(
      SurveyModule module,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new SurveyModule_ProvideViewModelFactoryFactory(
        module, resourceManagerProvider, themeManagerProvider);
  }
}
