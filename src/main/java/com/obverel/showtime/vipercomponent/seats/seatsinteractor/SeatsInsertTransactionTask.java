/*
 * Inserts a transaction for a set of tickets in one showing and reports it to the seats callback.
 * doInBackground loads the rerun for the item key and date from the content store on a worker
 * thread. onPostExecute then passes the rerun and the ticket array to the ticket manager. The
 * listener wraps the returned transaction, result code and error message in one
 * TransactionPresenterModel.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;

import java.util.Date;

public class SeatsInsertTransactionTask extends AsyncTask<Void, Void, Rerun> {

    private final int itemId;
    private final Date date;
    /**
     * The interactor builds this array from the caller's ticket list; the task passes it to the
     * ticket manager unchanged.
     */
    private final Ticket[] tickets;
    private final TicketManager ticketManager;
    private final ContentStore contentStore;
    private final SeatsInteractorCallback callback;

    SeatsInsertTransactionTask(final int itemId,
                               final Date date,
                               final Ticket[] tickets,
                               final TicketManager ticketManager,
                               final ContentStore contentStore,
                               final SeatsInteractorCallback callback) {
        this.itemId = itemId;
        this.date = date;
        this.tickets = tickets;
        this.ticketManager = ticketManager;
        this.contentStore = contentStore;
        this.callback = callback;
    }

    @Override
    protected Rerun doInBackground(final Void... voids) {
        // The store lookup is the only work done off the main thread.
        return contentStore.loadRerunByItemPkAndDate(itemId, date);
    }

    @Override
    protected void onPostExecute(final Rerun rerun) {
        // The call starts on the main thread, since onPostExecute runs there; the listener runs
        // wherever the ticket manager answers.
        ticketManager.insertTransaction(rerun, tickets, new SimpleTicketManagerCallback() {
            @Override
            public void onInsertTransactionFinished(final Transaction transaction, final TicketManager.ResultCode resultCode, final String errorMessage) {
                final TransactionPresenterModel transactionPresenterModel;
                // A model is built even when the transaction is null, so the result code and error
                // message always reach the presenter.
                transactionPresenterModel = new TransactionPresenterModel(transaction, resultCode, errorMessage);

                // Notify the callback
                callback.onInsertTransactionFinished(transactionPresenterModel);
            }
        });

    }

}
