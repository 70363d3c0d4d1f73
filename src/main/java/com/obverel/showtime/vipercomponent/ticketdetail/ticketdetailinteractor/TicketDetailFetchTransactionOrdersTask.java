/*
 * Loads an order's tickets and turns each one into a presenter model for the ticket detail screen.
 * The background step only builds an Order that holds the id. onPostExecute, which AsyncTask runs
 * on the main thread, then asks the TicketManager for that order's tickets. The manager's callback
 * loads the rerun, item, default POI and customer from the stores and builds one
 * TicketPresenterModel per ticket. It then hands the list, together with the manager's result code
 * and client message, to the interactor callback.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TransactionOrder;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.showtime.common.util.Pois;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketDetailPresenterModel;
import com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailpresenter.model.TicketPresenterModel;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailFetchTransactionOrdersTask extends AsyncTask<Void, Void, Order> {

    /**
     * All dependencies are captured at construction and kept final, so one task instance serves
     * exactly one order id.
     */
    private final int orderId;
    private final Application application;
    private final ContentStore contentStore;
    private final CustomerStore customerStore;
    private final TicketManager ticketManager;
    private final TicketDetailInteractorCallback callback;

    /**
     * Package-private, so only code in this package, such as the interactor, creates these tasks.
     */
    TicketDetailFetchTransactionOrdersTask(int orderId, Application application, ContentStore contentStore, CustomerStore customerStore, TicketManager ticketManager, TicketDetailInteractorCallback callback) {

        this.orderId = orderId;
        this.application = application;
        this.contentStore = contentStore;
        this.customerStore = customerStore;
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    protected Order doInBackground(Void... params) {

        // No store or network work happens here. The Order only carries the id as the key for
        // getOrderTickets.
        Order order = new Order();

        order.setPk(this.orderId);

        return order;
    }

    @Override
    protected void onPostExecute(Order order) {

        // The tickets arrive through the manager's callback, not through this method. The task's
        // own result is only the request Order.
        this.ticketManager.getOrderTickets(order, new SimpleTicketManagerCallback() {

            @Override
            public void onGetOrderTicketsFinished(TransactionOrder order, TicketManager.ResultCode resultCode, String clientMessage) {

                // The list starts empty, so a null order or failed loads still produce a model,
                // with no tickets and the manager's result code.
                List<TicketPresenterModel> models = new ArrayList<>();

                if (order != null) {

                    for (Transaction transaction : order.getTransactions()) {

                        try {

                            // The rerun, item and default POI come from the order, not from the
                            // transaction, so each transaction reloads the same values. A
                            // StoreLoadingException from any of these loads skips only that
                            // transaction's tickets.
                            Rerun rerun = contentStore.loadRerun(order.getRerun().getPk().intValue());
                            Item item = contentStore.loadItemByPk(rerun.getItem().getPk(), LoadItemDescriptor.ALL_FIELDS);
                            Poi defaultPoi = Pois.getDefaultPoi(application, contentStore, item, order.getVcode());

                            Customer customer = customerStore.load(application);

                            // A transaction with a null ticket list adds nothing. For example,
                            // transactions with 2 and 3 tickets give 5 models, in that order.
                            if (transaction.getTickets() != null) {

                                for (Ticket ticket : transaction.getTickets()) {

                                    // Each model pairs the ticket's own seat, fare and barcode
                                    // with the shared item, rerun date, customer and POI, plus the
                                    // transaction's code.
                                    TicketPresenterModel presenterModel = new TicketPresenterModel(
                                            item,
                                            rerun.getDate(),
                                            customer,
                                            ticket.getSeatName(),
                                            ticket.getFareName(),
                                            defaultPoi,
                                            ticket.getBarcode(),
                                            transaction.getCode()
                                    );

                                    models.add(presenterModel);
                                }
                            }

                        } catch (StoreLoadingException e) {
                            // The exception is only printed. The loop goes on with the next
                            // transaction, and the result code is passed on unchanged.
                            e.printStackTrace();
                        }
                    }
                }

                // The result code and message come from the manager even when some store loads
                // failed, so an OK code can arrive with fewer tickets.
                TicketDetailPresenterModel ticketDetailPresenterModel = new TicketDetailPresenterModel(models, resultCode, clientMessage);

                callback.onFetchContentFinished(ticketDetailPresenterModel);
            }
        });
    }
}
