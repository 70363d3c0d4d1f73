/*
 * Fragment base that lets callers switch its enter and exit animations off and on through the
 * TransitionAnimator methods, keeping the choice in mTransitionAnimations and carrying it across
 * recreation in the saved-instance Bundle; onCreateAnimation reads the flag each time the fragment
 * manager asks for an animation.
 */
package com.obverel.showtime.common.view.animator;

import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * Generic fragment used to enable or disable transitions between fragments.
 */
public abstract class TransitionAnimatorFragment extends Fragment implements TransitionAnimator {

    protected final String STATE_TRANSITION_ANIMATIONS = "stateTransitionAnimations";

    protected boolean mTransitionAnimations = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, so a flag set before it is replaced: true when there is
        // no saved state, otherwise the saved value, with true as the fallback when the key is
        // absent.
        mTransitionAnimations = savedInstanceState == null ||
                savedInstanceState.getBoolean(STATE_TRANSITION_ANIMATIONS, true);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_TRANSITION_ANIMATIONS, mTransitionAnimations);
    }

    @Override
    public void enableTransitionAnimation() {
        mTransitionAnimations = true;
    }

    @Override
    public void disableTransitionAnimation() {
        mTransitionAnimations = false;
    }

    /**
     * Removes all animations if {@link TransitionAnimator#disableTransitionAnimation()} is called.
     * If disabled, no matter if enter or exit animation, they are all skipped.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (!mTransitionAnimations) {

            Animation animation = new Animation() {};
            animation.setDuration(0);

            return animation;

        } else {

            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }
}
