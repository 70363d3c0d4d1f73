/*
 * Implements the seats interactor by starting one AsyncTask per request and returning at once.
 * Each result comes back later through the SeatsInteractorCallback passed with the call. Every
 * task it creates shares the same ticket manager, and all but the delete task also share the
 * content store. The setting store is read only by fetchUrl, the one call that answers
 * synchronously. Every task runs on AsyncTask.THREAD_POOL_EXECUTOR, so requests issued together
 * can run in parallel and their callbacks may arrive in any order.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractor;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SeatsInteractorImpl implements SeatsInteractor {

    private final TicketManager mTicketManager;
    private final ContentStore mContentStore;
    private final SettingStore mSettingStore;

    public SeatsInteractorImpl(final TicketManager ticketManager,
                               final ContentStore contentStore,
                               final SettingStore settingStore) {
        this.mTicketManager = ticketManager;
        this.mContentStore = contentStore;
        this.mSettingStore = settingStore;
    }

    /**
     * The item id is passed as the execute argument, which the content task reads as args[0]; the
     * other inputs go through the constructor.
     */
    @Override
    public void fetchContent(final int itemId, final Date date, final String venueCode, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsFetchContentTask(mContentStore, date, venueCode, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemId);
        // Return results using the callback
    }

    /**
     * A new task is created on every call, since an AsyncTask instance can be executed only once.
     */
    @Override
    public void fetchBestSeats(final int itemId, final Date date, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsFetchBestSeatsTask(itemId, date, mTicketManager, mContentStore, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

    /**
     * Runs alongside any other pending request, because the pool executor is used rather than the
     * serial default.
     */
    @Override
    public void fetchSeatMap(final int itemId, final Date date, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsFetchSeatMapTask(itemId, date, mTicketManager, mContentStore, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

    /**
     * The list is copied into a new array before the task starts, so later changes to the caller's
     * list do not reach the task. The list must not be null, since toArray is called on it.
     */
    @Override
    public void insertTransaction(final int itemId, final Date date, final List<Ticket> tickets, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsInsertTransactionTask(itemId, date, tickets.toArray(new Ticket[0]), mTicketManager, mContentStore, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

    /**
     * The delete task takes no content store; the transaction itself is passed on, and that task
     * posts its result to the main thread itself.
     */
    @Override
    public void deleteTransaction(final Transaction transaction, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsDeleteTransactionTask(transaction, mTicketManager, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

    /**
     * The callback gets one list of presenter models rather than a single result model.
     */
    @Override
    public void fetchTransactions(final int itemId, final Date date, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsFetchTransactionsTask(itemId, date, mTicketManager, mContentStore, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

    @Override
    public String fetchUrl(final SettingStore.Key key) {
        // Runs on the caller's thread and returns the stored string for the key directly, with no
        // task or callback.
        return mSettingStore.getValue(key, String.class);
    }

    /**
     * Uses the same list-to-array copy as insertTransaction; the item is loaded by key inside the
     * task, not here.
     */
    @Override
    public void insertOrder(final int itemId, final List<Transaction> transactions, final BigDecimal finalPrice, final SeatsInteractorCallback callback) {
        // Call async task with callback
        new SeatsInsertOrderTask(itemId, transactions.toArray(new Transaction[0]), finalPrice, mTicketManager, mContentStore, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Return results using the callback
    }

}
