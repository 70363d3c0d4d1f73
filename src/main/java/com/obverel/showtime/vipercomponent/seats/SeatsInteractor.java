/*
 * Declares the operations the seats flow asks of its data layer: loading content, the seat map,
 * transactions and best seats, adding and removing a transaction, and placing an order. Each takes
 * a SeatsInteractorCallback whose matching method receives the result. Only fetchUrl returns its
 * value directly, reading a URL by settings key.
 */
package com.obverel.showtime.vipercomponent.seats;

import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.showtime.store.SettingStore;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface SeatsInteractor {

	void fetchContent(int offerId, Date showTime, String subscriptionType, SeatsInteractorCallback seatsInteractorCallback);

	void fetchSeatMap(int offerId, Date dateTime, SeatsInteractorCallback seatsInteractorCallback);

	void fetchTransactions(int offerId, Date showDate, SeatsInteractorCallback seatsInteractorCallback);

	void fetchBestSeats(int offerId, Date dateTime, SeatsInteractorCallback seatsInteractorCallback);

	void insertTransaction(int offerId, Date showDate, List<Ticket> tickets,
						   SeatsInteractorCallback seatsInteractorCallback);

	void deleteTransaction(Transaction transaction, SeatsInteractorCallback seatsInteractorCallback);

	/**
	 * totalAmount is a BigDecimal, so the order amount is passed without floating-point rounding.
	 */
	void insertOrder(int offerId, List<Transaction> transactions, BigDecimal totalAmount,
					 SeatsInteractorCallback seatsInteractorCallback);

	String fetchUrl(SettingStore.Key userTermsUrlKey);

}
