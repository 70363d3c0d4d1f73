package com.obverel.showtime.common.view.animator;

/**
 * Allows access to dynamically turn transition animations on or off.
 */
public interface TransitionAnimator {

    /**
     * Turning animations off takes effect on the next fragment transition, since onCreateAnimation
     * reads the flag then.
     */
    void enableTransitionAnimation();

    void disableTransitionAnimation();
}
