/*
 * Turns seats presenter models and domain objects into the view models that SeatsView renders: the
 * screen, the seat map, best seats lists and rows, the summary and its zones, the footer, and the
 * fare chooser popup. Most methods are overloads of create and differ only by parameter type.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Seat;
import com.obverel.juice.model.Zone;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsFooterPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonePresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZoneViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZonesViewModel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Several create overloads take one reference argument, so a bare null argument does not compile;
 * callers must pass a typed variable or a cast.
 */
public interface SeatsViewModelFactory {


	SeatsViewModel create(SeatsPresenterModel seatsPresenterModel);

	/**
	 * stageUrl is passed in separately because the seat map presenter model is given without it.
	 */
	SeatMapViewModel create(SeatMapPresenterModel seatMapPresenterModel, String stageUrl);

	BestSeatsViewModel create(ZonesPresenterModel zonesPresenterModel);

	SummaryViewModel create(Item item, Date showDate);

	SummaryZonesViewModel create(Collection<TransactionPresenterModel> transactionPresenterModels);

	SeatsFooterViewModel create(SeatsFooterPresenterModel seatsFooterPresenterModel);

	/**
	 * Builds the fare chooser for one fare of a zone, while the Seat overload builds it for a
	 * single seat.
	 */
	SeatsChooseFareViewModel create(Zone zone, int fareIndex);

	SeatsChooseFareViewModel create(Seat seat);

	/**
	 * lowestBestSeatPrice is an int, so prices reach this row as whole values.
	 */
	BestSeatsItemViewModel create(ZonePresenterModel zonePresenterModel, int lowestBestSeatPrice);

	/**
	 * Despite its name it returns a SummaryZonesViewModel built from the given zone rows, not a
	 * sorted list.
	 */
	SummaryZonesViewModel sort(List<SummaryZoneViewModel> summaryZoneViewModels);

}
