/*
 * Receives the outcome of an asynchronous audio player fetch, which wraps the presenter model
 * together with any error raised.
 */
package com.obverel.showtime.vipercomponent.audioplayer;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model.AudioPlayerPresenterModel;

public interface AudioPlayerInteractorCallback {
    void onFetchContentFinished(FetchContentResult<AudioPlayerPresenterModel> fetchContentResult);
}
