package com.obverel.showtime.vipercomponent.review;

import com.obverel.showtime.common.view.animator.TransitionAnimator;

/**
 * View for the positive review screen.
 */
public interface PositiveReviewView extends ReviewView, TransitionAnimator {
}
