/*
 * Customer-manager callback base whose two feedback methods do nothing, so an anonymous subclass
 * can override only the insert or update result it needs; ReviewInteractorImpl builds both of its
 * forwarding callbacks this way.
 */
package com.obverel.showtime.vipercomponent.review.reviewinteractor;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.SimpleCustomerManagerCallback;

/**
 * Helper class that adds default non-implementations to a {@link SimpleCustomerManagerCallback}.
 */
public abstract class AbstractCustomerManagerCallback extends SimpleCustomerManagerCallback {

    /**
     * Left empty so that an update-only subclass ignores insert results.
     */
    @Override
    public void onInsertFeedbackFinished(Feedback feedback,
                                         CustomerManager.ResultCode code,
                                         String errorMessage) {
        // no-op
    }

    @Override
    public void onUpdateFeedbackFinished(Feedback feedback,
                                         CustomerManager.ResultCode code,
                                         String errorMessage) {
        // no-op
    }
}
