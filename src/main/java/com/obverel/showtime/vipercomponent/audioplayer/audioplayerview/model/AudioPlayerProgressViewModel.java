package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model;

/**
 * Playback state of the players: position and duration for the seek bar, elapsed and total time
 * as "mm:ss", and whether it is playing.
 */
public class AudioPlayerProgressViewModel {

    /**
     * progress and max feed the seek bar together and must use the same unit: progress 30 with max
     * 120 puts the thumb at one quarter.
     */
    private int progress;
    private int max;
    private String startTime;
    private String endTime;
    private boolean playing;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The elapsed time that the mini player shows.
     */
    public String getTime() {
        // This returns startTime itself, so setStartTime also changes what the mini player shows.
        return startTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
