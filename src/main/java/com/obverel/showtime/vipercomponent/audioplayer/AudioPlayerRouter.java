/*
 * Declares navigation for the audio player: showing and hiding the player and its full-screen
 * form, opening a tour card detail by barcode, and showing a content download popup. DUMMY_ROUTER
 * implements every method by only writing a log line, which gives a no-op router wherever no real
 * one is supplied.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.juice.util.Log;

public interface AudioPlayerRouter {

    String TAG = AudioPlayerRouter.class.getSimpleName();

    /**
     * Each dummy method only writes an info log under TAG, so a call through this router changes
     * no screen.
     */
    AudioPlayerRouter DUMMY_ROUTER = new AudioPlayerRouter() {
        @Override
        public void hideAudioPlayer() {
            Log.i(TAG, "called DUMMY hideAudioPlayer method!");
        }

        @Override
        public void showAudioPlayer(String title, int modelId) {
            Log.i(TAG, "called DUMMY showAudioPlayer method!");
        }

        @Override
        public void showAudioPlayerFullScreen(String title, int modelId, boolean isReturningFromScannerPopUp) {
            Log.i(TAG, "called DUMMY showAudioPlayerFullScreen method!");
        }

        @Override
        public void hideAudioPlayerFullScreen() {
            Log.i(TAG, "called DUMMY hideAudioPlayerFullScreen method!");
        }

        @Override
        public void showTourCardDetail(String barcode) {
            Log.i(TAG, "called DUMMY showTourCardDetail method!");
        }

        @Override
        public void showContentDownloadPopup() {
            Log.i(TAG, "called DUMMY showContentDownloadPopup method!");
        }
    };

    void hideAudioPlayer();
    void showContentDownloadPopup();
    void showAudioPlayer(String title, int modelId);
    void showAudioPlayerFullScreen(String title, int modelId, boolean isReturningFromScannerPopUp);
    void hideAudioPlayerFullScreen();
    void showTourCardDetail(String barcode);
}
