/*
 * Assembles the object graph for the audio player presenter from an AudioPlayerModule and a parent
 * MainActivityComponent. Five adapter providers expose the parent's ContentStore, FileStore,
 * SettingStore, AudioPlayerManager and ViewModelConfigurationManager. The first four feed the
 * module's interactor factory, and the last feeds its view-model factory. Both module results are
 * wrapped in DoubleCheck, so each is built once per component on first use and shared by every
 * presenter passed to inject. The builder must be given the parent component, while the module
 * falls back to a default instance.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.MainActivityComponent;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.AudioPlayerPresenterImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.AudioPlayerPresenterImpl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAudioPlayerComponent implements AudioPlayerComponent {
  private Provider<ContentStore> getContentStoreProvider;

  private Provider<FileStore> getFileStoreProvider;

  private Provider<SettingStore> getSettingStoreProvider;

  private Provider<AudioPlayerManager> getAudioPlayerManagerProvider;

  private Provider<AudioPlayerInteractor> provideInteractorProvider;

  private Provider<ViewModelConfigurationManager> getViewModelConfigurationManagerProvider;

  private Provider<AudioPlayerViewModelFactory> provideViewModelFactoryProvider;

  private MembersInjector<AudioPlayerPresenterImpl> audioPlayerPresenterImplMembersInjector;

  private DaggerAudioPlayerComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider field must be assigned before a factory that uses it is created, because create
   * takes the current field value. Moving the interactor or view-model factory line above its
   * inputs would hand it a null provider that fails only when get is first called.
   */
  private void initialize(final Builder builder) {  
    this.getContentStoreProvider =
        new MainActivityContentStoreProvider(builder.mainActivityComponent);
    this.getFileStoreProvider =
        new MainActivityFileStoreProvider(builder.mainActivityComponent);
    this.getSettingStoreProvider =
        new MainActivitySettingStoreProvider(builder.mainActivityComponent);
    this.getAudioPlayerManagerProvider =
        new MainActivityAudioPlayerManagerProvider(builder.mainActivityComponent);
    // The four inputs are read only when the interactor is first requested. After that DoubleCheck
    // returns the same AudioPlayerInteractor, so later changes in what the parent returns do not
    // reach it.
    this.provideInteractorProvider =
        DoubleCheck.provider(AudioPlayerModule_ProvideInteractorFactory.create(builder.audioPlayerModule, getContentStoreProvider, getFileStoreProvider, getSettingStoreProvider, getAudioPlayerManagerProvider));
    this.getViewModelConfigurationManagerProvider =
        new MainActivityViewModelConfigurationManagerProvider(builder.mainActivityComponent);
    // The view-model factory is memoized the same way, and the ViewModelConfigurationManager is
    // read once, at its first request.
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(AudioPlayerModule_ProvideViewModelFactoryFactory.create(builder.audioPlayerModule, getViewModelConfigurationManagerProvider));
    // The injector keeps the two memoized providers rather than their values, so creating the
    // component builds neither object; the first inject call does.
    this.audioPlayerPresenterImplMembersInjector =
        AudioPlayerPresenterImpl_MembersInjector.create(provideInteractorProvider, provideViewModelFactoryProvider);
  }

  @Override
  public void inject(AudioPlayerPresenterImpl presenter) {  
    // Each call assigns the shared interactor and view-model factory to the presenter's injected
    // members, so injecting two presenters gives both the same instances.
    audioPlayerPresenterImplMembersInjector.injectMembers(presenter);
  }

  public static final class Builder {
    private AudioPlayerModule audioPlayerModule;

    private MainActivityComponent mainActivityComponent;
    
    private Builder() {  
    }
    
    public AudioPlayerComponent build() {  
      // An unset module is replaced here by a new AudioPlayerModule. A missing parent component
      // stops the build with an IllegalStateException naming MainActivityComponent, since every
      // adapter provider depends on it.
      if (audioPlayerModule == null) {
        this.audioPlayerModule = new AudioPlayerModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAudioPlayerComponent(this);
    }
    
    public Builder audioPlayerModule(AudioPlayerModule audioPlayerModule) {  
      // Null is refused at once with a NullPointerException, so build never receives an explicitly
      // nulled module; the parent setter below does the same.
      this.audioPlayerModule = Preconditions.checkNotNull(audioPlayerModule);
      return this;
    }
    
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {  
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's getContentStore to a Provider. Every get calls the parent again and turns
   * a null result into a NullPointerException with the message shown. The four adapters below
   * follow the same pattern, each with its own parent method.
   */
  private static class MainActivityContentStoreProvider implements Provider<ContentStore> {
    private final MainActivityComponent mainActivityComponent;

    MainActivityContentStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ContentStore get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getContentStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainActivityFileStoreProvider implements Provider<FileStore> {
    private final MainActivityComponent mainActivityComponent;

    MainActivityFileStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public FileStore get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getFileStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainActivitySettingStoreProvider implements Provider<SettingStore> {
    private final MainActivityComponent mainActivityComponent;

    MainActivitySettingStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SettingStore get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getSettingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainActivityAudioPlayerManagerProvider implements Provider<AudioPlayerManager> {
    private final MainActivityComponent mainActivityComponent;

    MainActivityAudioPlayerManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public AudioPlayerManager get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getAudioPlayerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainActivityViewModelConfigurationManagerProvider implements Provider<ViewModelConfigurationManager> {
    private final MainActivityComponent mainActivityComponent;

    MainActivityViewModelConfigurationManagerProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public ViewModelConfigurationManager get() {  
      return Preconditions.checkNotNull(mainActivityComponent.getViewModelConfigurationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
