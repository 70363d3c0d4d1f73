/*
 * Binds the audio player interactor and view-model factory for AudioPlayerComponent. Both are
 * built from services the parent graph supplies: three stores and AudioPlayerManager for the
 * interactor, ViewModelConfigurationManager for the factory.
 */
package com.obverel.showtime.di;

import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.FragmentScope;
import com.obverel.showtime.service.audio.AudioPlayerManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerInteractor;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerinteractor.AudioPlayerInteractorImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerviewmodelfactory.AudioPlayerViewModelFactoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AudioPlayerModule {

    /**
     * Scoped, so a component builds this at most once and hands the same interactor to every
     * injection. Arguments go to the constructor in the order they arrive.
     */
    @FragmentScope
    @Provides
    public AudioPlayerInteractor provideInteractor(ContentStore contentStore, FileStore fileStore,
                                                   SettingStore settingStore, AudioPlayerManager audioPlayerManager) {
        return new AudioPlayerInteractorImpl(contentStore, fileStore, settingStore, audioPlayerManager);
    }

    /**
     * Also scoped. The factory receives only the configuration manager and none of the stores or
     * the player manager.
     */
    @FragmentScope
    @Provides
    public AudioPlayerViewModelFactory provideViewModelFactory(ViewModelConfigurationManager viewModelConfigurationManager) {
        return new AudioPlayerViewModelFactoryImpl(viewModelConfigurationManager);
    }
}
