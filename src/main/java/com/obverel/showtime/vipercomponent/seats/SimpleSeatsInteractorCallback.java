/*
 * Implements every SeatsInteractorCallback method as an empty body, so a subclass overrides only
 * the results it cares about. It is abstract though it has no abstract methods, so it has to be
 * subclassed, usually anonymously, before use. A result whose method is not overridden is dropped
 * without notice.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.juice.model.Order;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;

import java.util.List;

public abstract class SimpleSeatsInteractorCallback implements SeatsInteractorCallback {

	@Override
	public void onFetchContentFinished(SeatsPresenterModel seatsPresenterModel) { }

	@Override
	public void onFetchSeatMapFinished(SeatMapPresenterModel seatMapPresenterModel) { }

	@Override
	public void onFetchTransactions(List<TransactionPresenterModel> transactionPresenterModels) { }

	@Override
	public void onFetchBestSeatsFinished(ZonesPresenterModel zonesPresenterModel) { }

	@Override
	public void onInsertTransactionFinished(TransactionPresenterModel transactionPresenterModel) { }

	@Override
	public void onDeleteTransactionFinished(TransactionPresenterModel transactionPresenterModel) { }

	/**
	 * Not overriding this method also drops order failures, since the result code and message
	 * arrive only here.
	 */
	@Override
	public void onInsertOrderFinished(Order order, TicketManager.ResultCode resultCode, String msg) { }

}
