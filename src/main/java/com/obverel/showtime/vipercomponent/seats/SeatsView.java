/*
 * Renders the seats screen from view models prepared by the presenter. Each renderViewModel
 * overload updates a different part: the whole screen, the seat map, the best seats list, a single
 * best seats row at a position, or the footer. Errors are shown as an alert with a message.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.showtime.common.view.animator.TransitionAnimator;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapViewModel;

public interface SeatsView extends TransitionAnimator {

	String TAG = SeatsView.class.getSimpleName();

	/**
	 * Tab indices expected by renderSeatMapViewModel and passed to SeatsPresenter.onTabSelected.
	 */
	int SEAT_MAP_TAB_INDEX = 0;
	int BEST_SEATS_TAB_INDEX = 1;

	void renderViewModel(SeatsViewModel seatsViewModel);

	void renderSeatMapViewModel(int selectedTabIndex);

	void renderViewModel(SeatMapViewModel seatMapViewModel);

	void renderViewModel(BestSeatsViewModel seatsViewModel);

	void renderViewModel(
			BestSeatsItemViewModel seatsItemViewModel,
			int position);

	void renderViewModel(SeatsFooterViewModel seatsFooterViewModel);

	void renderErrorAlertDialog(String errorMessage);

}
