/*
 * Declares what the fare selection popup view must provide: transition animation, back-press
 * handling and rendering of a fare view model.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;

public interface SeatsFareSelectionView extends TransitionAnimator, OnBackPressedListener {

    /**
     * Set once, when the interface is initialised, to the fixed name returned by createTag.
     */
    String TAG = createTag();

    static String createTag() {
        return "SeatsFareSelectionView";
    }

    void renderViewModel(SeatsChooseFareViewModel viewModel);

}
