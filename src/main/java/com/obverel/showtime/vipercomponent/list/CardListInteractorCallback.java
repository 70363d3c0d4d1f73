/*
 * Receives the outcome of three interactor requests (content fetch, chat content fetch and
 * search), each delivered as a FetchContentResult wrapping a CardListPresenterModel.
 */
package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;

public interface CardListInteractorCallback {

    void onFetchContentFinished(FetchContentResult<CardListPresenterModel> result);

    void onFetchChatContentFinished(FetchContentResult<CardListPresenterModel> result);

    void onSearchContentFinished(FetchContentResult<CardListPresenterModel> result);
}
