/*
 * Sets the fragment's ResourceManager and ThemeManager fields from two Providers. This is done
 * either together through injectMembers or one at a time through the static helpers. A get() call
 * is made on each Provider at injection time, so whether the fragment gets a shared or a fresh
 * manager depends on the Provider passed in.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AudioPlayerFullScreenViewImpl_MembersInjector implements MembersInjector<AudioPlayerFullScreenViewImpl> {
  /**
   * Both Providers are fixed at construction and reused for every instance this injector fills.
   */
  private final Provider<ResourceManager> mResourceManagerProvider;

  private final Provider<ThemeManager> mThemeManagerProvider;

  public AudioPlayerFullScreenViewImpl_MembersInjector(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mResourceManagerProvider = mResourceManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<AudioPlayerFullScreenViewImpl> create(
      Provider<ResourceManager> mResourceManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    return new AudioPlayerFullScreenViewImpl_MembersInjector(mResourceManagerProvider, mThemeManagerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerFullScreenViewImpl instance) {
    // A null fragment fails here with a NullPointerException before either field is written. The
    // ResourceManager is then set before the ThemeManager.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mResourceManager = mResourceManagerProvider.get();
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * The static helpers write a single field and skip the null check, so a null instance fails on
   * the field write.
   */
  public static void injectMResourceManager(AudioPlayerFullScreenViewImpl instance,
      Provider<ResourceManager> mResourceManagerProvider) {
    instance.mResourceManager = mResourceManagerProvider.get();
  }

  public static void injectMThemeManager(AudioPlayerFullScreenViewImpl instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
