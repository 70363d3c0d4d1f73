/*
 * Declares how the audio player view is drawn: one overload renders the player's main view model
 * and the other renders its progress view model.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

public interface AudioPlayerView {
    String TAG = AudioPlayerView.class.getSimpleName();
    void renderViewModel(AudioPlayerViewModel model);
    void renderViewModel(AudioPlayerProgressViewModel progressViewModel);
}
