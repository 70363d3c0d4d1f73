/*
 * Declares how the full-screen audio player is drawn: one overload renders the player's main view
 * model and the other renders its progress view model.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerProgressViewModel;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model.AudioPlayerViewModel;

public interface AudioPlayerFullScreenView {
    String TAG = AudioPlayerFullScreenView.class.getSimpleName();
    void renderViewModel(AudioPlayerViewModel model);
    void renderViewModel(AudioPlayerProgressViewModel model);
}
