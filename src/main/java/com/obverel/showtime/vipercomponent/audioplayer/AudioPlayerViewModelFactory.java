/*
 * Builds audio player view models: a progress view model that needs no input, and a main view
 * model built from an item presenter model plus a flag saying whether the player is returning from
 * the scanner pop-up.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerItemPresenterModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

public interface AudioPlayerViewModelFactory {

    AudioPlayerProgressViewModel createAudioPlayerProgressViewModel();

    AudioPlayerViewModel createAudioPlayerViewModel(AudioPlayerItemPresenterModel model,
                                                    boolean isReturningFromScannerPopUp);
}
