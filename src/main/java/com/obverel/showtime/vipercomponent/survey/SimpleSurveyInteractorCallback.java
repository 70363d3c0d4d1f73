package com.obverel.showtime.vipercomponent.survey;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.model.CustomerMetadataMapping;

/**
 * Simple implementation of {@link SurveyInteractorCallback}. It may be extended to overwrite only
 * the callback handler methods of interest to the presenter, while silently ignoring other
 * callbacks.
 *
 */
public abstract class SimpleSurveyInteractorCallback implements SurveyInteractorCallback {

    /**
     * Does nothing, so a subclass that only cares about the privacy policy result can ignore the
     * content result without failing.
     */
    @Override
    public void onFetchContentFinished(FetchContentResult<CustomerMetadataMapping> result) {
    }

    /**
     * Does nothing; subclasses override this only when they requested the privacy policy.
     */
    @Override
    public void onFetchPrivacyPolicyFinished(FetchContentResult<Item> result) {
    }
}
