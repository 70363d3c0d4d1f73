/*
 * Creates an order from an item, a set of transactions and a final price, and submits it through
 * the ticket manager. doInBackground loads the full item by key from the content store on a worker
 * thread. onPostExecute, on the main thread, builds the Order and inserts it. The ticket manager's
 * order, result code and error message are relayed to the callback unchanged, with no presenter
 * model in between.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;

import java.math.BigDecimal;

public class SeatsInsertOrderTask extends AsyncTask<Void, Void, Item> {

    private final int itemId;
    private final Transaction[] transactions;
    private final BigDecimal finalPrice;
    private final TicketManager ticketManager;
    private final ContentStore contentStore;
    private final SeatsInteractorCallback callback;

    SeatsInsertOrderTask(final int itemId,
                         final Transaction[] transactions,
                         final BigDecimal finalPrice,
                         final TicketManager ticketManager,
                         final ContentStore contentStore,
                         final SeatsInteractorCallback callback) {
        this.itemId = itemId;
        this.transactions = transactions;
        this.finalPrice = finalPrice;
        this.ticketManager = ticketManager;
        this.contentStore = contentStore;
        this.callback = callback;
    }

    @Override
    protected Item doInBackground(final Void... voids) {
        final Item item;

        try {
            // All fields are requested, so the order is given the complete item.
            item = contentStore.loadItemByPk(itemId, LoadItemDescriptor.ALL_FIELDS);
        } catch (StoreLoadingException e) {
            e.printStackTrace();

            // A null result is the signal onPostExecute uses to skip the insert and report an
            // error instead.
            return null;
        }

        return item;
    }

    @Override
    protected void onPostExecute(final Item item) {
        // When the item could not be loaded, no order is inserted and the callback gets a generic
        // error.
        if (item != null) {
            // The transactions array and final price are set exactly as given at construction; the
            // interactor builds that array from its list.
            final Order order = new Order();
            order.setItem(item);
            order.setTransactions(transactions);
            order.setFinalPrice(finalPrice);

            ticketManager.insertOrder(order, new SimpleTicketManagerCallback() {
                @Override
                public void onInsertOrderFinished(final Order order, final TicketManager.ResultCode resultCode, final String errorMessage) {
                    // The callback receives the order handed to the listener, not the local order
                    // built above.
                    callback.onInsertOrderFinished(order, resultCode, errorMessage);
                }
            });
        } else {
            // The error message is null here, so GENERIC_ERROR is the only detail the callback
            // gets about the failed load.
            callback.onInsertOrderFinished(null, TicketManager.ResultCode.GENERIC_ERROR, null);
        }
    }

}
