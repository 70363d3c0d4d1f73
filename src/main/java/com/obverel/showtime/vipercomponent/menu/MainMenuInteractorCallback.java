package com.obverel.showtime.vipercomponent.menu;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;

import java.util.List;

/**
 * Receives the result of a main menu content fetch, including the fetched item list.
 */
public interface MainMenuInteractorCallback {

    /**
     * called on fetch finished so the interactor can address the result to presenter
     * @param result fetch result object
     */
    void onFetchContentFinished(FetchContentResult<List<Item>> result);
}
