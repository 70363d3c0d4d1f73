/*
 * Fetches the zones for one showing and passes them to the seats callback. doInBackground loads
 * the rerun for the item key and date from the content store on a worker thread. onPostExecute,
 * which AsyncTask runs on the main thread, then asks the ticket manager for that rerun's zones.
 * The listener wraps each returned zone in a presenter model and delivers the whole list, with the
 * result code and error message, in one ZonesPresenterModel.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Zone;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonePresenterModel;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.ZonesPresenterModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeatsFetchBestSeatsTask extends AsyncTask<Void, Void, Rerun> {

    private final int itemId;
    private final Date date;
    private final TicketManager ticketManager;
    private final ContentStore contentStore;
    private final SeatsInteractorCallback callback;

    SeatsFetchBestSeatsTask(final int itemId,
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
        // Only this store lookup runs on the worker thread; the ticket manager is called
        // afterwards from onPostExecute with whatever rerun is returned here.
        return contentStore.loadRerunByItemPkAndDate(itemId, date);
    }

    @Override
    protected void onPostExecute(final Rerun rerun) {
        ticketManager.getZones(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetZonesFinished(final Zone[] zones, final TicketManager.ResultCode resultCode, final String errorMessage) {
                final List<ZonePresenterModel> zonePresenterModels = new ArrayList<>();

                // A null zone array gives an empty list, so the callback still receives a
                // ZonesPresenterModel carrying the result code and error message.
                if (zones != null) {
                    for (final Zone zone : zones) {
                        // Each zone is wrapped with the same false flag, and the list keeps the
                        // array's order.
                        final ZonePresenterModel zonePresenterModel = new ZonePresenterModel(zone, false);

                        zonePresenterModels.add(zonePresenterModel);
                    }
                }

                // The result code and error message are stored once for the whole list, not per
                // zone.
                final ZonesPresenterModel zonesPresenterModel = new ZonesPresenterModel(zonePresenterModels, resultCode, errorMessage);

                // Notify the callback
                callback.onFetchBestSeatsFinished(zonesPresenterModel);
            }
        });
    }
}
