package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;

/**
 * Base callback with empty methods, so a caller overrides only the results it cares about.
 */
public abstract class SimpleCardListInteractorCallback implements CardListInteractorCallback {

    @Override
    public void onFetchContentFinished(FetchContentResult<CardListPresenterModel> result) {
        //empty implementation to be overridden as needed
    }

    @Override
    public void onFetchChatContentFinished(FetchContentResult<CardListPresenterModel> result) {
        //empty implementation to be overridden as needed
    }

    @Override
    public void onSearchContentFinished(FetchContentResult<CardListPresenterModel> result) {
        //empty implementation to be overridden as needed
    }
}
