package com.obverel.showtime.vipercomponent.timedaction;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.model.TimedActionViewModel;

/**
 * Timed view is an view rendered based on timed model and is controlled by a {@link TimedActionPresenter}
 */
public interface TimedActionView extends TransitionAnimator {

    /**
     * Renders whatever the factory builds. For non-review types the model is built from a null
     * item.
     */
    String TAG = "TimedActionView";

    void renderViewModel(TimedActionViewModel timedActionViewModel);
}
