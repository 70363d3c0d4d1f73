/*
 * Exposes AudioPlayerModule.provideInteractor as a Dagger Factory. It holds the module and one
 * Provider per dependency, and resolves them only when get is called. They are resolved in the
 * order the module method declares them: content store, file store, setting store, audio player
 * manager. Each get returns whatever the module builds from those values, and a null result is
 * refused.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioPlayerModule_ProvideInteractorFactory implements Factory<AudioPlayerInteractor> {
  /**
   * Module whose provideInteractor does the actual construction. This class only gathers its
   * arguments.
   */
  private final AudioPlayerModule module;

  private final Provider<ContentStore> contentStoreProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<SettingStore> settingStoreProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public AudioPlayerModule_ProvideInteractorFactory(
      AudioPlayerModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    this.module = module;
    this.contentStoreProvider = contentStoreProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingStoreProvider = settingStoreProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
  }

  @Override
  public AudioPlayerInteractor get() {
    // Java evaluates the arguments left to right, so the content store is obtained first and the
    // audio player manager last. A null interactor raises NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            contentStoreProvider.get(),
            fileStoreProvider.get(),
            settingStoreProvider.get(),
            audioPlayerManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It forwards its arguments positionally, so the two
   * parameter lists must stay in the same order.
   */
  public static Factory<AudioPlayerInteractor> create(
      AudioPlayerModule module,
      Provider<ContentStore> contentStoreProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<SettingStore> settingStoreProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    return new AudioPlayerModule_ProvideInteractorFactory(
        module, contentStoreProvider, fileStoreProvider, settingStoreProvider, audioPlayerManagerProvider);
  }
}
