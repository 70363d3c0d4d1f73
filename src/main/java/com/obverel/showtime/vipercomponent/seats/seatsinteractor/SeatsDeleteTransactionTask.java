/*
 * Deletes one ticket transaction through the ticket manager from a worker thread and hands the
 * outcome to the seats callback on the main thread. doInBackground starts the delete. The listener
 * wraps the transaction, result code and error message it receives in a presenter model. It then
 * posts the callback to the main looper, so the presenter is called on the main thread whichever
 * thread the ticket manager answers on.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;

public class SeatsDeleteTransactionTask extends AsyncTask<Void, Void, Void> {

    private final Transaction transaction;
    private final TicketManager ticketManager;
    private final SeatsInteractorCallback callback;

    SeatsDeleteTransactionTask(final Transaction transaction,
                               final TicketManager ticketManager,
                               final SeatsInteractorCallback callback) {
        this.transaction = transaction;
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(final Void... voids) {
        ticketManager.deleteTransaction(transaction, new SimpleTicketManagerCallback() {
            @Override
            public void onDeleteTransactionFinished(final Transaction transaction, final TicketManager.ResultCode resultCode, final String errorMessage) {
                // The model takes the transaction handed to the listener, which shadows the field,
                // so it holds what the ticket manager reports back.
                final TransactionPresenterModel presenterModel = new TransactionPresenterModel(transaction, resultCode, errorMessage);

                // Offline, the ticket manager answers at once on this thread; the presenter is
                // called on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> callback.onDeleteTransactionFinished(presenterModel));
            }
        });

        // Returns null because the result travels only through the posted callback, leaving
        // onPostExecute nothing to deliver.
        return null;
    }
}
