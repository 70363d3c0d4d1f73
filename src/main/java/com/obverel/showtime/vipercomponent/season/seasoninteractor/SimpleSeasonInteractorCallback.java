/*
 * Gives every SeasonInteractorCallback method an empty body, so a caller can extend it and
 * override only the results it cares about. Any result that is not overridden is ignored without
 * notice.
 */
package com.obverel.showtime.vipercomponent.season.seasoninteractor;

import com.obverel.juice.service.season.SeasonManager;
import com.obverel.showtime.vipercomponent.season.SeasonInteractorCallback;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;

public abstract class SimpleSeasonInteractorCallback implements SeasonInteractorCallback {

    /**
     * The cached and fresh booked-content results are separate no-ops, so a subclass that wants
     * both must override both methods.
     */
    @Override
    public void onFetchBookedContentCacheResult(
            SeasonPresenterModel seasonPresenterModel) {
    }

    @Override
    public void onFetchBookedContentFreshResult(
            SeasonPresenterModel seasonPresenterModel,
            SeasonManager.ResultCode resultCode, String errorMessage) {
    }

    @Override
    public void onFetchBookableContentResult(
            SeasonPresenterModel seasonPresenterModel, SeasonManager.ResultCode resultCode,
            String errorMessage) {
    }

    @Override
    public void onInsertCardResult(SeasonManager.ResultCode resultCode, String errorMessage) {
    }

    @Override
    public void onDeleteCardsResult(SeasonManager.ResultCode resultCode, String errorMessage) {
    }

}
