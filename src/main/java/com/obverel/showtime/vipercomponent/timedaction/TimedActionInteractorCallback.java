/*
 * Receives a content fetch outcome, which the presenter checks for an error before using the Item.
 */
package com.obverel.showtime.vipercomponent.timedaction;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;

public interface TimedActionInteractorCallback {

    void onFetchContentFinished(FetchContentResult<Item> contentResult);
}
