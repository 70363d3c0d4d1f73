/*
 * Receives the assembled map model once an asynchronous fetch completes.
 */
package com.obverel.showtime.module.map.interactor;

import com.obverel.showtime.module.map.presenter.model.MapPresenterModel;

public interface MapInteractorCallback {
    void onFetchMapDataFinished(MapPresenterModel model);
}
