/*
 * Builds the audio player's view models from presenter data. createAudioPlayerViewModel copies
 * duration, title, subtitle, image URLs and item id from the presenter model, records the
 * tourCodeInsertionEnabled flag, and takes the header text from the configuration manager.
 * createAudioPlayerProgressViewModel gives a starting state with zero progress and both times
 * formatted from zero seconds.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.audioplayer.AudioPlayerViewModelFactory;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerItemPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

public class AudioPlayerViewModelFactoryImpl implements AudioPlayerViewModelFactory {

    private final ViewModelConfigurationManager viewModelConfigurationManager;

    public AudioPlayerViewModelFactoryImpl(ViewModelConfigurationManager viewModelConfigurationManager) {
        this.viewModelConfigurationManager = viewModelConfigurationManager;
    }

    @Override
    public AudioPlayerViewModel createAudioPlayerViewModel(AudioPlayerItemPresenterModel audio, boolean tourCodeInsertionEnabled){
        AudioPlayerViewModel viewModel = new AudioPlayerViewModel();
        viewModel.setAudioDuration(audio.getDuration());
        viewModel.setTitle(audio.getTitle());
        viewModel.setSubtitle(audio.getSubtitle());
        viewModel.setImageUrlList(audio.getImageUrls());
        viewModel.setItemId(audio.getItemId());
        viewModel.setTourCodeInsertionEnabled(tourCodeInsertionEnabled);

        // The header lookup gets an empty bundle, so the configured value is resolved with no
        // extra parameters.
        Bundle bundle = new Bundle();
        viewModel.setHeader(viewModelConfigurationManager.getViewModelValue("audioPlayer.fullScreen.headerTitle", bundle));

        return viewModel;
    }

    @Override
    public AudioPlayerProgressViewModel createAudioPlayerProgressViewModel() {
        AudioPlayerProgressViewModel viewModel = new AudioPlayerProgressViewModel();

        viewModel.setProgress(0);
        // Start and end both run zero seconds through the same formatter, so an unplayed track
        // shows matching start and end times.
        viewModel.setStartTime(Dates.formatMinutesAndSeconds(0));
        viewModel.setEndTime(Dates.formatMinutesAndSeconds(0));

        return viewModel;
    }
}
