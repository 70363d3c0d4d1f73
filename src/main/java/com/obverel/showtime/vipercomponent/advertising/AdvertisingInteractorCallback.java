/*
 * Receives the outcome of a fetch, which holds either a presenter model or the error that stopped
 * it.
 */
package com.obverel.showtime.vipercomponent.advertising;

import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingPresenterModel;

public interface AdvertisingInteractorCallback
{
    void onFetchContentFinished(FetchContentResult<AdvertisingPresenterModel> result);
}
