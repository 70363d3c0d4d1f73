/*
 * Turns AudioPlayerModule.provideViewModelFactory into a Dagger Factory. It keeps the module and a
 * Provider of ViewModelConfigurationManager. On every get it fetches the manager, passes it to the
 * module and throws NullPointerException if the module returns null.
 */
package com.obverel.showtime.di;

import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioPlayerModule_ProvideViewModelFactoryFactory implements Factory<AudioPlayerViewModelFactory> {
  private final AudioPlayerModule module;

  private final Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider;

  public AudioPlayerModule_ProvideViewModelFactoryFactory(
      AudioPlayerModule module,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    this.module = module;
    this.viewModelConfigurationManagerProvider = viewModelConfigurationManagerProvider;
  }

  @Override
  public AudioPlayerViewModelFactory get() {
    // The manager is fetched on each call rather than stored, so its Provider decides whether
    // calls share one instance.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(viewModelConfigurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same arguments in the same order.
   */
  public static Factory<AudioPlayerViewModelFactory> create(
      AudioPlayerModule module,
      Provider<ViewModelConfigurationManager> viewModelConfigurationManagerProvider) {
    return new AudioPlayerModule_ProvideViewModelFactoryFactory(module, viewModelConfigurationManagerProvider);
  }
}
