/*
 * Dagger members injector that fills the presenter's two @Inject fields from providers.
 * injectMembers rejects a null instance, then calls get() on each provider at every injection, so
 * whether instances are shared depends on the providers' scope. The static helpers set one field
 * at a time. Direct field assignment works because the fields are protected and this class sits in
 * the same package.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter;

import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AudioPlayerPresenterImpl_MembersInjector implements MembersInjector<AudioPlayerPresenterImpl> {
  private final Provider<AudioPlayerInteractor> mInteractorProvider;

  private final Provider<AudioPlayerViewModelFactory> mViewModelFactoryProvider;

  public AudioPlayerPresenterImpl_MembersInjector(Provider<AudioPlayerInteractor> mInteractorProvider,
      Provider<AudioPlayerViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<AudioPlayerPresenterImpl> create(
      Provider<AudioPlayerInteractor> mInteractorProvider,
      Provider<AudioPlayerViewModelFactory> mViewModelFactoryProvider) {
    return new AudioPlayerPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioPlayerPresenterImpl instance) {
    // Fails fast with a clear message instead of a NullPointerException on the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mInteractor = mInteractorProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  public static void injectMInteractor(AudioPlayerPresenterImpl instance,
      Provider<AudioPlayerInteractor> mInteractorProvider) {
    instance.mInteractor = mInteractorProvider.get();
  }

  public static void injectMViewModelFactory(AudioPlayerPresenterImpl instance,
      Provider<AudioPlayerViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
