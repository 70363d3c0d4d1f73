/*
 * Receives the results of SeatsInteractor operations, one method per operation. Fetches deliver
 * presenter models; inserting or deleting a transaction returns the affected transaction model.
 * Placing an order reports the order together with a TicketManager result code and a message, so
 * failures arrive through the same method.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.juice.model.Order;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;

import java.util.List;

public interface SeatsInteractorCallback {

	void onFetchContentFinished(SeatsPresenterModel seatsPresenterModel);

	void onFetchSeatMapFinished(SeatMapPresenterModel seatMapPresenterModel);

	void onFetchTransactions(List<TransactionPresenterModel> transactionPresenterModels);

	void onFetchBestSeatsFinished(ZonesPresenterModel zonesPresenterModel);

	void onInsertTransactionFinished(TransactionPresenterModel transactionPresenterModel);

	void onDeleteTransactionFinished(TransactionPresenterModel transactionPresenterModel);

	/**
	 * The result code and message describe the outcome; the order argument alone does not tell
	 * success from failure.
	 */
	void onInsertOrderFinished(Order order, TicketManager.ResultCode resultCode, String msg);

}
