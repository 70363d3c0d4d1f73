/*
 * Declares what the seats summary screen must do. The three renderViewModel overloads take the
 * summary card, the zone list and the footer model. BuyTermType tells the privacy link apart from
 * the terms link in the buy-terms text.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.summary;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZonesViewModel;

public interface SeatsSummaryView extends TransitionAnimator {

    String TAG = SeatsSummaryView.class.getSimpleName();

    void renderViewModel(SummaryViewModel viewModel);

    void renderViewModel(SummaryZonesViewModel viewModel);

    void renderViewModel(SeatsFooterViewModel viewModel);

    enum BuyTermType {
        PRIVACY, TERMS
    }

}
