/*
 * Receives the asynchronous results of SeasonInteractor calls. Booked content arrives twice: first
 * a model built from the local cache, then a fresh one after a server sync. In
 * SeasonInteractorImpl the fresh model is null when the sync fails, and resultCode and
 * errorMessage carry the failure.
 */
package com.obverel.showtime.vipercomponent.season;

import com.obverel.juice.service.season.SeasonManager;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;

public interface SeasonInteractorCallback {

    void onFetchBookedContentCacheResult(
            SeasonPresenterModel seasonPresenterModel);

    void onFetchBookedContentFreshResult(
            SeasonPresenterModel seasonPresenterModel, SeasonManager.ResultCode resultCode,
            String errorMessage);

    void onFetchBookableContentResult(SeasonPresenterModel seasonPresenterModel,
            SeasonManager.ResultCode resultCode,
            String errorMessage);

    void onInsertCardResult(SeasonManager.ResultCode resultCode, String errorMessage);

    void onDeleteCardsResult(SeasonManager.ResultCode resultCode, String errorMessage);

}
