/*
 * Fills the injected fields of AudioPlayerViewImpl from two providers. injectMembers rejects a
 * null instance with a NullPointerException, then sets mResourceManager and mThemeManager by
 * calling get on each provider, so whether instances are shared across fragments depends on the
 * providers' scope. The static helpers set one field each from a provider passed in per call.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AudioPlayerViewImpl_MembersInjector implements MembersInjector<AudioPlayerViewImpl> {
  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public AudioPlayerViewImpl_MembersInjector(Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  /**
   * Builds an injector that only keeps both providers; nothing is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<AudioPlayerViewImpl> create(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new AudioPlayerViewImpl_MembersInjector(mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerViewImpl instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  public static void injectMResourceManager(AudioPlayerViewImpl instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(AudioPlayerViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
