/*
 * Declares the audio player's data and playback contract. fetchContent loads a presenter model
 * asynchronously and reports back through AudioPlayerInteractorCallback, while the other methods
 * issue playback commands and query position, duration, the current item and settings.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import android.os.Bundle;

import com.obverel.showtime.service.audio.AudioPlayerManager;

public interface AudioPlayerInteractor {

    void fetchContent(Bundle arguments, AudioPlayerInteractorCallback callback);
    void play();
    void play(int id);
    void pause();
    void stop();
    void playNext();
    void playPrevious();
    void onFinish(AudioPlayerManager.AudioPlayerContentCallback callback);
    int getCurrentAudioDuration();
    int getCurrentTimeInterval();
    void scrubToTimeInterval(int timeInterval);
    boolean isPlaying();
    boolean isTourCodeInsertionEnabled();
    int getCurrentItemId();
    boolean hasBeenInitialized(int id);
}
