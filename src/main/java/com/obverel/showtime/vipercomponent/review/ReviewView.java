package com.obverel.showtime.vipercomponent.review;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.review.reviewview.model.ReviewViewModel;

/**
 * View for the review framework.
 */
public interface ReviewView extends TransitionAnimator {

    /**
     * Renders the view model.
     */
    void renderViewModel(ReviewViewModel viewModel);

    /**
     * Shows a short toast.
     *
     * @param message toast message.
     */
    void renderToast(String message);
}
