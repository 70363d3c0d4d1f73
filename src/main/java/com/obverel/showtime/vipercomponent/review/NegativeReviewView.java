package com.obverel.showtime.vipercomponent.review;

import com.obverel.showtime.common.customer.FormView;
import com.obverel.showtime.common.view.animator.TransitionAnimator;

/**
 * View for the negative review screen.
 */
public interface NegativeReviewView extends ReviewView, FormView, TransitionAnimator {
}
