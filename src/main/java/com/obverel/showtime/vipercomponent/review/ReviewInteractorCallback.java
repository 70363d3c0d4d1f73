package com.obverel.showtime.vipercomponent.review;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.showtime.common.interactor.FetchContentResult;

/**
 * Callback for the {@link ReviewInteractor}.
 */
public interface ReviewInteractorCallback {

    /**
     * Called after insert feedback.
     *
     * @param feedback Feedback object.
     * @param resultCode insert feedback result.
     * @param errorMessage message error.
     */
    void onInsertFeedbackFinished(Feedback feedback,
                                  CustomerManager.ResultCode resultCode,
                                  String errorMessage);

    /**
     * Called after update feedback.
     *
     * @param feedback Feedback object.
     * @param resultCode update feedback result.
     * @param errorMessage message error.
     */
    void onUpdateFeedbackFinished(Feedback feedback,
                                  CustomerManager.ResultCode resultCode,
                                  String errorMessage);

    /**
     * Called after fetching content from the SDK.
     *
     * @param result fetch content result.
     */
    void onFetchContentFinished(FetchContentResult<Item> result);
}
