/*
 * Sets the pager adapter's ThemeManager field from a Provider, either on a whole instance through
 * injectMembers or through the static single-field helper.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview;

import com.obverel.showtime.service.theme.ThemeManager;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AudioPlayerFullScreenPagerAdapter_MembersInjector implements MembersInjector<AudioPlayerFullScreenPagerAdapter> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  public AudioPlayerFullScreenPagerAdapter_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  public static MembersInjector<AudioPlayerFullScreenPagerAdapter> create(
      Provider<ThemeManager> mThemeManagerProvider) {
    return new AudioPlayerFullScreenPagerAdapter_MembersInjector(mThemeManagerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerFullScreenPagerAdapter instance) {
    // A null instance fails here with a NullPointerException, before any field is assigned.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mThemeManager = mThemeManagerProvider.get();
  }

  /**
   * Static form of the same assignment. It skips the null check, so a null instance fails on the
   * field write instead.
   */
  public static void injectMThemeManager(AudioPlayerFullScreenPagerAdapter instance,
      Provider<ThemeManager> mThemeManagerProvider) {
    instance.mThemeManager = mThemeManagerProvider.get();
  }
}
