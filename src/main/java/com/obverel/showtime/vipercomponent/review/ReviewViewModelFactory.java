package com.obverel.showtime.vipercomponent.review;

import com.obverel.juice.model.Feedback;
import com.obverel.juice.model.Item;
import com.obverel.showtime.common.customer.DataValidator;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

/**
 * Factory for creating {@link ReviewViewModel}.
 */
public interface ReviewViewModelFactory {

    /**
     * Creates a review view model with the given parameters.
     *
     * @param content content object.
     * @param feedback Feedback object.
     * @param appRating user rating.
     * @param showShare whether to show share actions or not.
     * @param showRate whether to show rate action or not.
     * @return Initialized {@link ReviewViewModel} instance.
     */
    ReviewViewModel create(Item content,
                           Feedback feedback,
                           String appRating,
                           boolean showShare,
                           boolean showRate);

    /**
     * Creates a view model instance, rendering an error screen.
     *
     * @param error validation error.
     * @return Initialized {@link ReviewViewModel} instance.
     */
    ReviewViewModel create(DataValidator.Error error);
}
