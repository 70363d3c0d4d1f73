package com.obverel.showtime.vipercomponent.survey;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.model.CustomerMetadataMapping;

/**
 * A callback for the {@link SurveyInteractor} which handles result from all asynchronous work
 * the interactor provides.
 */
public interface SurveyInteractorCallback {

    /**
     * Handles the result of the fetch content method.
     *
     * @param result The result.
     */
    public void onFetchContentFinished(FetchContentResult<CustomerMetadataMapping> result);

    /**
     * Handles the result of the fetch privacy policy method.
     *
     * @param result The result.
     */
    public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result);
}
