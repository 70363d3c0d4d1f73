/*
 * Contract for one audio player over a playlist keyed by integer item id. Callers pick the list
 * and the item, prepare playback with init, and then control playback and read its position and
 * state.
 */
package com.obverel.showtime.service.audio;

import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlaylist;

import java.util.Map;

public interface AudioPlayerManager {

    void init();

    void setPlayList(Map<Integer, AudioPlaylist> playList);

    void setAudioItemToPlay(int itemId);

    void play();

    void playNext();

    void playPrevious();

    void pause();

    void stop(boolean stopService);

    void seekTo(int milliseconds);

    int getCurrentAudioDuration();

    int getCurrentTimeInterval();

    boolean hasBeenInitialized(int itemId);

    boolean isPlaying();

    boolean isPrepared();

    int getCurrentItemId();

    void onFinish(AudioPlayerContentCallback aCallback);

    /**
     * Called when the player switches to another item, so the caller can refresh what it shows.
     */
    interface AudioPlayerContentCallback {
        void onUpdateContent();
    }
}
