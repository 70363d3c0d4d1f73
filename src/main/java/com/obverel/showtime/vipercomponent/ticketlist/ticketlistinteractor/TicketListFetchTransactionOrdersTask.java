/*
 * Loads transaction orders off the main thread and turns each one into a ticket presenter model.
 * For every order it reads the rerun from the content store, then the rerun's item with all
 * fields. It then reads the default point of interest for that item and the order's code. The
 * collected models are wrapped in a list model together with the manager's result code and
 * message. That list model is handed to the interactor callback on the main looper. Orders whose
 * content fails to load are left out.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.ticket.TransactionOrder;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.util.Pois;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractorCallback;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketListPresenterModel;
import com.obverel.showtime.vipercomponent.ticketlist.ticketlistpresenter.model.TicketPresenterModel;

import java.util.ArrayList;
import java.util.List;

public class TicketListFetchTransactionOrdersTask extends AsyncTask<Void, Void, Void> {

    private final Application application;
    private final ContentStore contentStore;
    private final TicketManager ticketManager;
    private final TicketListInteractorCallback callback;

    /**
     * Package-private: TicketListInteractorImpl creates it and supplies all four collaborators.
     */
    TicketListFetchTransactionOrdersTask(final Application application, final ContentStore contentStore, final TicketManager ticketManager, final TicketListInteractorCallback callback) {
        this.application = application;
        this.contentStore = contentStore;
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // The ticket manager answers on whatever thread it uses (offline, at once on this one), so
        // the interactor callback is posted to the main thread.
        ticketManager.getTransactionOrders(new SimpleTicketManagerCallback() {

            @Override
            public void onGetTransactionOrdersFinished(final TransactionOrder[] transactionOrders, final TicketManager.ResultCode resultCode, final String message) {
                final List<TicketPresenterModel> models = new ArrayList<>();
                // A null order array still yields an empty model list, and the callback is still
                // posted with the result code and message.
                if (transactionOrders != null) {
                    for (final TransactionOrder transactionOrder : transactionOrders) {
                        try {
                            final Rerun rerun = contentStore.loadRerun(transactionOrder.getRerun().getPk());
                            final Item item = contentStore.loadItemByPk(rerun.getItem().getPk(), LoadItemDescriptor.ALL_FIELDS);
                            final Poi poi = Pois.getDefaultPoi(application, contentStore, item, transactionOrder.getVcode());
                            // The venue name falls back to an empty string when no default point
                            // of interest is found. The duration is derived from the item's extra2
                            // value.
                            final TicketPresenterModel model = new TicketPresenterModel(item, rerun.getDate(), Items.getDuration(item.getExtra2()), poi != null ? poi.getTranslatedTitle() : "", transactionOrder.getPk(), Items.createModelId(Item.class, item.getPk()));
                            models.add(model);
                        } catch (final StoreLoadingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                final TicketListPresenterModel ticketListPresenterModel = new TicketListPresenterModel(models, resultCode, message);
                // A new Handler on the main looper is created for each post. The lambda captures
                // the finished list model, which is not changed afterwards.
                new Handler(Looper.getMainLooper()).post(() -> callback.onFetchContentFinished(ticketListPresenterModel));
            }
        });
        // Returns nothing at once; results travel only through the callback, not through
        // onPostExecute.
        return null;
    }
}
