/*
 * Fetches the ticket transactions held for one showing and passes them to the seats callback as a
 * list. doInBackground loads the rerun for the item key and date from the content store on a
 * worker thread. onPostExecute then asks the ticket manager for that rerun's transactions. Each
 * returned transaction is wrapped in its own presenter model, and the list goes to
 * onFetchTransactions.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.TransactionPresenterModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeatsFetchTransactionsTask extends AsyncTask<Void, Void, Rerun> {

    private final int itemId;
    private final Date date;
    private final TicketManager ticketManager;
    private final ContentStore contentStore;
    private final SeatsInteractorCallback callback;

    SeatsFetchTransactionsTask(final int itemId,
                               final Date date,
                               final TicketManager ticketManager,
                               final ContentStore contentStore,
                               final SeatsInteractorCallback callback) {
        this.itemId = itemId;
        this.date = date;
        this.ticketManager = ticketManager;
        this.contentStore = contentStore;
        this.callback = callback;
    }

    @Override
    protected Rerun doInBackground(final Void... voids) {
        return contentStore.loadRerunByItemPkAndDate(itemId, date);
    }

    @Override
    protected void onPostExecute(final Rerun rerun) {
        // The request starts on the main thread, since onPostExecute runs there; the listener runs
        // wherever the ticket manager answers.
        ticketManager.getTransactions(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetTransactionsFinished(final Transaction[] transactions, final TicketManager.ResultCode resultCode, final String errorMessage) {
                final List<TransactionPresenterModel> transactionPresenterModels = new ArrayList<>();

                // A null array gives an empty list, so the callback always gets a list, possibly
                // with no entries.
                if (transactions != null) {
                    for (final Transaction transaction : transactions) {
                        // There is no outer model here: the result code and error message are
                        // copied into every entry. With no transactions, neither value reaches the
                        // callback; with three transactions, all three entries carry the same
                        // code.
                        final TransactionPresenterModel transactionPresenterModel = new TransactionPresenterModel(transaction, resultCode, errorMessage);

                        transactionPresenterModels.add(transactionPresenterModel);
                    }
                }

                // Notify the callback
                callback.onFetchTransactions(transactionPresenterModels);
            }
        });

    }

}
