/*
 * Receives the outcome of a list-map content fetch, wrapped in a FetchContentResult of the
 * list-map presenter model.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;

public interface ListMapInteractorCallback {

    void onFetchContentFinished(FetchContentResult<ListMapPresenterModel> result);

}
