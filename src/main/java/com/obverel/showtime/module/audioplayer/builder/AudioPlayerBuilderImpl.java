/*
 * Builds the audio player's fragments and links them through string tags in their argument
 * bundles. Both view factories store the presenter tag under "modulePresenterTag". The presenter
 * gets the full-screen view tag as its primary view, the compact view tag as its secondary view,
 * its own tag, and the model and audio ids. Each create call returns a new fragment, but the tags
 * are constants, so every instance built here names the same presenter tag.
 */
package com.obverel.showtime.module.audioplayer.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.AudioPlayerPresenterImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerFullScreenViewImpl;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.AudioPlayerViewImpl;

public class AudioPlayerBuilderImpl implements AudioPlayerBuilder {

    private static final String PRESENTER_TAG = "AudioPlayerPresenter";


    @Override
    public String getViewTag() {
        return AudioPlayerViewImpl.TAG;
    }

    @Override
    public Fragment createView() {
        Bundle bundle = new Bundle();
        // The full-screen view and the presenter bundle below use this same key name, so all three
        // fragments store the presenter tag under one key.
        bundle.putString("modulePresenterTag", getPresenterTag());

        return AudioPlayerViewImpl.newInstance(bundle);
    }

    @Override
    public String getFullScreenViewTag() {
        return AudioPlayerFullScreenViewImpl.TAG;
    }

    @Override
    public Fragment createFullScreenView() {
        Bundle bundle = new Bundle();
        bundle.putString("modulePresenterTag", getPresenterTag());

        return AudioPlayerFullScreenViewImpl.newInstance(bundle);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    public Fragment createPresenter(int modelId, int audioId) {
        Bundle bundle = new Bundle();

        // The full-screen view is stored as the primary view and the compact view as the secondary
        // one.
        bundle.putString("modulePrimaryViewTag", getFullScreenViewTag());
        bundle.putString("moduleSecondaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());
        // The ids are stored as given, with no range check; createPresenter(3, 7) yields modelId 3
        // and audioId 7.
        bundle.putInt("modelId", modelId);
        bundle.putInt("audioId", audioId);

        return AudioPlayerPresenterImpl.newInstance(bundle);
    }
}
