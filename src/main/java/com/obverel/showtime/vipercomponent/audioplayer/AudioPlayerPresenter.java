/*
 * Declares how the audio player presenter reacts to user input: playback buttons, player and close
 * clicks, scrubbing to a time interval, and a more-info request that carries a barcode.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface AudioPlayerPresenter extends ContentSupplier {

    String TAG = AudioPlayerPresenter.class.getSimpleName();

    void onPlayButtonClick();
    void onPauseButtonClick();
    void onStopButtonClick();
    void onNextButtonClick();
    void onPreviousButtonClick();
    void onMoreInfoClick(String barcode);
    void onPlayerClick();
    void onRewindButtonClick();
    void onForwardButtonClick();
    void onCloseButtonClick();
    void scrubToTimeInterval(int timeInterval);
}
