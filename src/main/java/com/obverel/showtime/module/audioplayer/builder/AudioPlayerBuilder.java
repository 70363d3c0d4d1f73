/*
 * Declares the audio player's factory: a compact view, a full-screen view and a presenter
 * fragment, each paired with a lookup tag.
 */
package com.obverel.showtime.module.audioplayer.builder;

import androidx.fragment.app.Fragment;

public interface AudioPlayerBuilder {

    String getViewTag();

    Fragment createView();

    String getFullScreenViewTag();

    Fragment createFullScreenView();

    String getPresenterTag();

    Fragment createPresenter(int modelId, int audioId);

}
