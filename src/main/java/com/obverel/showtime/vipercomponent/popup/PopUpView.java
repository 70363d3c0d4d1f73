package com.obverel.showtime.vipercomponent.popup;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.popup.popupview.model.PopUpViewModel;

/**
 * A View displays data provided by the Presenter. Unless the View is a ViewGroup
 * the View should not contain more than an inflate method, it could be getters
 * and setters around the view widgets but must delegate all view processing
 * and input the Presenter.
 */
public interface PopUpView extends TransitionAnimator {

    /**
     * Renders the whole view model in one call, so each call replaces the previous state.
     */
    void renderViewModel(PopUpViewModel viewModel);
}
