/*
 * Produces a FileDownloadManager by asking the stored FileStore provider for a store and passing
 * it to ApplicationModule.provideFileDownloaderManager. The module and the provider are set once,
 * through either the constructor or create, and stay fixed for the life of the factory.
 */
package com.obverel.showtime.app;

import com.obverel.showtime.service.filedownload.FileDownloadManager;
import com.obverel.showtime.store.FileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileDownloaderManagerFactory
    implements Factory<FileDownloadManager> {
  private final ApplicationModule module;

  private final Provider<FileStore> fileStoreProvider;

  public ApplicationModule_ProvideFileDownloaderManagerFactory(
      ApplicationModule module, Provider<FileStore> fileStoreProvider) {
    this.module = module;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override
  public FileDownloadManager get() {
    // The FileStore is fetched before the module method runs, on every call; a null manager from
    // the module ends in a NullPointerException, and no manager is cached here.
    return Preconditions.checkNotNull(
        module.provideFileDownloaderManager(fileStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileDownloadManager> create(
      ApplicationModule module, Provider<FileStore> fileStoreProvider) {
    return new ApplicationModule_ProvideFileDownloaderManagerFactory(module, fileStoreProvider);
  }
}
