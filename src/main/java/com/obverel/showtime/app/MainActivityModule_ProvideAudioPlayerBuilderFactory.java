/*
 * Wraps provideAudioPlayerBuilder as a Dagger Factory. get() calls the module each time, which
 * constructs a new AudioPlayerBuilderImpl, so any single-instance behaviour must come from
 * whatever wraps this factory.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.module.audioplayer.builder.AudioPlayerBuilder;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideAudioPlayerBuilderFactory implements Factory<AudioPlayerBuilder> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideAudioPlayerBuilderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override 
  public AudioPlayerBuilder get() {
    AudioPlayerBuilder result = module.provideAudioPlayerBuilder();
    // A null result is turned into a NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AudioPlayerBuilder> create(MainActivityModule module) {
    return new MainActivityModule_ProvideAudioPlayerBuilderFactory(module);
  }
}
